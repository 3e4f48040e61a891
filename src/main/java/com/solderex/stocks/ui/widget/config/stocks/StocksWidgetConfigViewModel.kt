/*
 * Keeps a list of stocks for the widget configuration screen and reorders it in the background.
 * The list starts with every stock from the Room DAO plus each market's stocks from the data
 * provider. On each ON_START it cancels any running job and starts a loop that asks the stock
 * repository to sort the current list on the IO dispatcher. On success the sorted result replaces
 * the list.
 */
package com.solderex.stocks.ui.widget.config.stocks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.di.chart.StockRepository
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.kotlin.awaitResult
import com.solderex.stocks.model.Stock
import com.solderex.stocks.repository.room.DaoProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import logging.core.Logger
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class StocksWidgetConfigViewModel @Inject constructor(
        private val yahooRepository: StockRepository,
        private val preferencesRepository: Settings,
        roomRepository: DaoProvider,
        resourcesRepository: DataProvider,
        eventBus: EventBus
) : BaseViewModel(), LifecycleObserver {

    /**
     * Held so that a new start can cancel the previous loop, and so that the loop can cancel
     * itself after a success.
     */
    private var updateJob: Job? = null

    private var stocks = mutableListOf<Stock>()

    init {
        stocks.addAll(roomRepository.stockDao.getAll())
        resourcesRepository.markets.value.forEach { stocks.addAll(it.value.stocks) }
    }

    private fun launchUpdate() {
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            // supervisorScope keeps a failing sort child from cancelling the surrounding scope, so
            // the loop can log the error and try again.
            supervisorScope {
                // Retries every 3 seconds until the first successful load, then cancels itself
                repeat(Int.MAX_VALUE) {
                    val asyncSorting = async(Dispatchers.IO) { yahooRepository.sortStocks(stocks.toTypedArray()) }
                    val result = asyncSorting.awaitResult()
                    val stocks = result.success
                    val error = result.failure
                    if (stocks != null) {
                        this@StocksWidgetConfigViewModel.stocks = stocks.toMutableList()
                        updateJob?.cancel()
                    } else {
                        Logger.error(error)
                    }
                    delay(TimeUnit.SECONDS.toMillis(3))
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        launchUpdate()
    }

    fun resetLastUpdate() {
        // The activity calls this to set the stored widget last-update time to 0 before it
        // requests a widget refresh.
        preferencesRepository.widgetsLastUpdate = 0
    }
}
