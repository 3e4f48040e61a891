/*
 * Drives a stock search screen: each query change, refresh or reload cancels any running search
 * and starts a new coroutine that waits briefly, then fetches name matches and trending stocks in
 * parallel. Both outcomes are combined into one Data value posted to stocks. The loading flag is
 * set while fetching and cleared afterwards, and failures from either fetch are logged.
 */
package com.solderex.stocks.ui.search

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.solderex.stocks.di.chart.StockRepository
import com.solderex.stocks.kotlin.awaitResult
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Stock
import com.solderex.stocks.repository.room.DaoProvider
import com.solderex.stocks.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

class SearchViewModel(
    private val yahooRepository: StockRepository, roomRepository: DaoProvider,
    args: Bundle
) : BaseViewModel(), LifecycleObserver {

    init {
        val portfolio = args.getParcelable<Portfolio>("EXTRA_PORTFOLIO")
    }

    var query = ""
        private set

    /**
     * Keeps the latest search so the next update can cancel it, leaving only one search running at
     * a time.
     */
    private var searchJob: Job? = null

    val stocks = MutableLiveData<Data>()
    val loading = MutableLiveData<Boolean>()

    fun onStop() {

    }

    /**
     * The query is stored before update runs, so the new coroutine reads this value when its delay
     * ends.
     */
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

    /**
     * force only sets the first loading value. Because of the cancel, a new call within the 200 ms
     * delay cancels the earlier search before it reaches the repository.
     */
    fun update(force: Boolean) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {

            // supervisorScope keeps a failure in one async child from cancelling its sibling, so
            // each result can be awaited on its own.
            supervisorScope {

                loading.value = force
                // Debounce rapid query changes before hitting the repository.
                delay(200)

                val searchResultsDeferred = async(Dispatchers.Default) {
                    yahooRepository.getStocksByName(query)
                }
                val stocksDeferred = async(Dispatchers.Default) {
                    yahooRepository.getTrendingStocks()
                }

                // Both fetches already run at once, so awaiting them one after the other takes
                // about as long as the slower one.
                val results = searchResultsDeferred.awaitResult()
                val stocksResults = stocksDeferred.awaitResult()

                stocks.value =
                    Data(results.success, stocksResults.success)
                results.failure?.let { Timber.e(it) }
                stocksResults.failure?.let { Timber.e(it) }

                loading.value = false
            }
        }
    }

    /**
     * Either list may be null, since each is taken from the success side of its result.
     */
    data class Data(
        val searchStocks: List<Stock>?,
        val trendingStocks: List<Stock>?
    )
}
