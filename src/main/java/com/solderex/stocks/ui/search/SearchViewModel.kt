package com.solderex.stocks.ui.search

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.a0
import androidx.lifecycle.s
import com.solderex.stocks.di.chart.StockRepository
import com.solderex.stocks.util.awaitResult
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Stock
import com.solderex.stocks.repository.room.DaoProvider
import com.solderex.stocks.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.u0
import l.a.a_2

class SearchViewModel(
    private val yahooRepository: StockRepository, roomRepository: DaoProvider,
    args: Bundle
) : BaseViewModel(), LifecycleObserver {

    init {
        val portfolio = args.getParcelable<Portfolio>("EXTRA_PORTFOLIO")
    }

    var query = ""
        private set

    private var searchJob: Job? = null

    val stocks = s<Data>()
    val loading = s<Boolean>()

    fun onStop() {

    }

    fun updateQuery(query: String) {
        this.query = query
        update(true)
    }

    fun refresh() {
        update(true)
    }

    fun reload() {
        update(true)
    }

    fun update(force: Boolean) {
        // Cancelling the previous job means a call arriving within the 200 ms delay drops the
        // earlier query, so only the latest query publishes results.
        searchJob?.cancel()
        searchJob = a0.a(this).launch {

            coroutineScope {

                loading.b(force)
                // Debounce rapid query changes before hitting the repository.
                delay(200)

                val searchResultsDeferred = async(u0.a()) {
                    yahooRepository.getStocksByName(query)
                }
                // Both lookups start before either is awaited, so they run concurrently.
                val stocksDeferred = async(u0.a()) {
                    yahooRepository.getAllStocks()
                }

                val results = searchResultsDeferred.awaitResult()
                val stocksResults = stocksDeferred.awaitResult()

                // Results are published before any error is handled, so one failed lookup still
                // shows the other's list, with the failed field as null.
                stocks.b(
                    Data(results.data as List<Stock>?, stocksResults.data as List<Stock>?)
                )
                results.error?.let { a_2.b(it) }
                stocksResults.error?.let { a_2.b(it) }

                // Loading is cleared only if the job was not cancelled first.
                loading.b(false)
            }
        }
    }

    data class Data(
        val searchStocks: List<Stock>?,
        val favoriteStocks: List<Stock>?
    )
}
