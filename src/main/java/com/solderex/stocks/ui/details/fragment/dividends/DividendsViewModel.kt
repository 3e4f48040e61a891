/*
 * Loads a stock's dividends and statistics in parallel and publishes them as one Data value for a
 * view. Lifecycle start registers on the event bus and triggers an update, and stop unregisters.
 * refresh posts a ForceRefreshEvent, so registered listeners reload with the loading indicator.
 * Each update cancels the previous job, so only the latest run writes loading and data.
 */
package com.solderex.stocks.ui.details.fragment.dividends

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solderex.stocks.api.yahoo.response.events.Dividend
import com.solderex.stocks.api.yahoo.response.statistics.Result
import com.solderex.stocks.livedata.SingleLiveEvent
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.kotlin.awaitResult
import com.solderex.stocks.event.ForceRefreshEvent
import com.solderex.stocks.event.RefreshEvent
import com.solderex.stocks.model.Stock
import com.solderex.stocks.api.yahoo.YahooFinanceApi
import com.solderex.stocks.di.chart.StockRepository
import com.solderex.stocks.util.DividendUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.launch
import logging.core.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DividendsViewModel @Inject constructor(
    private val yahooRepository: StockRepository,
    private val yahooFinanceService: YahooFinanceApi,
    private val eventBus: EventBus,
    args: Bundle
) : BaseViewModel(), LifecycleObserver {

    /**
     * Throws at construction if the arguments lack ARG_STOCK.
     */
    val stock: Stock = args.getParcelable("ARG_STOCK")!!
    val range = DividendUtils.getDateRange(5)

    private var updateJob: Job? = null

    val loading = SingleLiveEvent<Boolean>()
    val data = MutableLiveData<Data>()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        eventBus.register(this)

        // Only a start with no data yet shows the loading indicator; later starts reload silently.
        update(data.value == null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
    }

    fun refresh() {
        // Going through the bus makes every subscriber registered at that moment reload, including
        // this one while started.
        eventBus.post(ForceRefreshEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ForceRefreshEvent) {
        update(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshEvent) {
        val dividends = data.value?.dividends
        // A plain refresh shows loading only when no dividends are shown yet, for example after an
        // empty list from the last load.
        val refresh = dividends == null || dividends.isEmpty()

        update(refresh)
    }

    fun update(refresh: Boolean) {
        updateJob?.cancel()

        updateJob = viewModelScope.launch {
            // supervisorScope keeps a failing child from cancelling its sibling, so statistics
            // still load if dividends fail.
            supervisorScope {
                loading.value = refresh

                val dividendsTask = async(Dispatchers.Default) {
                    val dividends = yahooRepository.getDividends(
                        arrayOf(stock.symbol),
                        range.startMillis,
                        range.endMillis
                    )
                    // Null when the projected map has no entry for this symbol.
                    DividendUtils.projectToCurrentYear(dividends)[stock.symbol]
                }

                val statisticsTask = async(Dispatchers.Default) {
                    val request = yahooFinanceService.getStatistics(stock.symbol)
                    val response = request.execute().body()
                    // Takes the first summary result; a null body or missing fields give null
                    // statistics.
                    response?.quoteSummary?.result?.get(0)
                }

                val dividendsResult = dividendsTask.awaitResult()
                val statisticsResult = statisticsTask.awaitResult()

                // Data changes only on a dividends success; statistics may be null.
                dividendsResult.success?.let { data.value = Data(it, statisticsResult.success) }

                dividendsResult.failure?.let { Logger.error(it) }
                statisticsResult.failure?.let { Logger.error(it) }

                // Cleared after both tasks are awaited, whether they succeeded or not.
                loading.value = false
            }
        }
    }

    data class Data(
        val dividends: List<Dividend>,
        val statistics: Result?
    )
}
