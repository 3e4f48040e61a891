/*
 * Drives a stock overview screen by repeatedly loading movers, sorted top stocks and three one-day
 * charts for the current region, then publishing them together as one Data snapshot through
 * LiveData. As a lifecycle observer, it registers on the EventBus and starts the polling loop on
 * start, and it unregisters and cancels the loop on stop. Refresh and update requests arrive as
 * bus events handled on the main thread. Changing the region through Settings restarts polling
 * with the loading flag shown.
 */
package com.solderex.stocks.ui.common.fragment.stocks_overview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.solderex.stocks.constants.RefreshConstants
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.kotlin.Result
import com.solderex.stocks.kotlin.awaitResult
import com.solderex.stocks.di.chart.StockRepository
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.event.RefreshEvent as RefreshStocksCommand
import com.solderex.stocks.event.UpdateEvent as RequestLastStocksCommand
import com.solderex.stocks.model.Mover
import com.solderex.stocks.model.Region
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.chart.ChartData
import com.solderex.stocks.model.chart.ChartRange
import com.solderex.stocks.ui.common.fragment.stocks.event.UpdateChangeMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StocksOverviewViewModel(
    private val yahoo: StockRepository,
    private val prefs: Settings,
    private val eventBus: EventBus
) : BaseViewModel(), LifecycleObserver {

    var position = 0
    /**
     * Holds the one-day charts for the first three stocks of region.topStocks, in that order; a
     * new array replaces it on each successful cycle.
     */
    private var charts: Array<ChartData?> = Array(3) { null }
    private var updateJob: Job? = null

    val region: Region
        get() = prefs.region

    val loading = MutableLiveData<Boolean>()

    data class Data(
        val topStocks: List<Stock>?,
        val movers: Map<Mover, List<Stock>>?,
        val chartsData: Array<ChartData?>,
        val trending: List<Stock>?
    ) {
        // Compares chartsData by content, because arrays otherwise compare by identity and two
        // snapshots with the same charts would never be equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Data

            if (topStocks != other.topStocks) return false
            if (movers != other.movers) return false
            if (!chartsData.contentEquals(other.chartsData)) return false
            if (trending != other.trending) return false

            return true
        }

        // Uses contentHashCode for the array so the hash stays consistent with equals.
        override fun hashCode(): Int {
            var result = topStocks?.hashCode() ?: 0
            result = 31 * result + (movers?.hashCode() ?: 0)
            result = 31 * result + chartsData.contentHashCode()
            result = 31 * result + (trending?.hashCode() ?: 0)
            return result
        }
    }
    val data = MutableLiveData<Data>()
    private var topStocks: List<Stock>? = null
    private var movers: Map<Mover, List<Stock>>? = null
    private var trending: List<Stock>? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        eventBus.register(this)
        // Shows the spinner only when no snapshot exists yet; returning to a screen that already
        // has data refreshes silently.
        refresh(data.value == null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
        // Cancelling the job also interrupts the pending delay, so nothing polls while the screen
        // is stopped.
        updateJob?.cancel()
    }

    fun requestRefresh() {
        // Goes through the bus, so onEvent below and any other registered subscriber receive it on
        // the main thread.
        eventBus.post(RefreshStocksCommand())
    }

    fun toggleChangeMode() {
        // Flips 0 to 1, and turns any other stored value into 0.
        prefs.itemChangeMode = if (prefs.itemChangeMode == 0) 1 else 0
        eventBus.post(UpdateChangeMode(prefs.itemChangeMode))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshStocksCommand) {
        refresh(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RequestLastStocksCommand) {
        refresh(data.value == null)
    }

    private fun refresh(showLoading: Boolean) {
        // Cancels the previous loop so that only one polling job runs at a time.
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            // The supervisor scope keeps a failing request from cancelling its sibling requests or
            // the loop itself; each failure is read from awaitResult's failure instead.
            supervisorScope {
                var isShowLoading = showLoading
                // Reload the overview periodically until the job is cancelled
                repeat(Int.MAX_VALUE) {
                    // True only on the first pass when requested, because isShowLoading is cleared
                    // at the end of each pass.
                    loading.value = (isShowLoading)

                    val moversResultAsync = async(Dispatchers.IO) { yahoo.getMoversByRegion(region) }
                    val topStocksResultAsync = async(Dispatchers.IO) { yahoo.sortStocks(region.topStocks) }
                    // The region must list at least three top stocks, because indices 0, 1 and 2
                    // are read.
                    val chartResultAsync1 = async(Dispatchers.IO) { yahoo.getChartData(region.topStocks.get(0).symbol, ChartRange.DAY_1) }
                    val chartResultAsync2 = async(Dispatchers.IO) { yahoo.getChartData(region.topStocks.get(1).symbol, ChartRange.DAY_1) }
                    val chartResultAsync3 = async(Dispatchers.IO) { yahoo.getChartData(region.topStocks.get(2).symbol, ChartRange.DAY_1) }

                    // All five requests start before any of them is awaited, so they run
                    // concurrently on the IO dispatcher.
                    val moversResult = moversResultAsync.awaitResult()
                    val moversData = moversResult.success
                    val moversError = moversResult.failure

                    val topStocksResult = topStocksResultAsync.awaitResult()
                    val topStocksData = topStocksResult.success
                    val topStocksError = topStocksResult.failure

                    val chartResult1 = chartResultAsync1.awaitResult()
                    val chartData1 = chartResult1.success
                    val chartError1 = chartResult1.failure

                    val chartResult2 = chartResultAsync2.awaitResult()
                    val chartData2 = chartResult2.success
                    val chartError2 = chartResult2.failure

                    val chartResult3 = chartResultAsync3.awaitResult()
                    val chartData3 = chartResult3.success
                    val chartError3 = chartResult3.failure

                    val sparkResult: Result<Map<String, ChartData>>? =
                        if (moversData == null || moversData.isEmpty()) null else {
                            // Flattens every mover list into one symbol array for a single batch
                            // request; a symbol that appears in several lists is kept each time.
                            val symbols = moversData?.values?.flatten()?.map { s -> s.symbol }?.toTypedArray()
                            val spkResultAsync = async(Dispatchers.IO) { yahoo.getChartDataBySymbol(*symbols!!) }
                            spkResultAsync.awaitResult()
                        }

                    // Publishes when either movers or top stocks succeeded, with the failed part
                    // set to null; for example, failed movers with successful top stocks give
                    // Data(topStocks, null, charts, trending). If both fail, the previous snapshot
                    // stays and only those two errors are logged.
                    if (moversData != null || topStocksData != null) {
                        if (moversData != null) {
                            val sparks = sparkResult?.success
                            for (stock in moversData?.values?.flatten()!!) {
                                // Sets the spark on the stock object itself; a symbol missing from
                                // the sparks map gets null.
                                stock.spark = sparks?.get(stock.symbol)
                            }
                        }
                        topStocks = topStocksData
                        movers = moversData
                        // A fresh array means an already published Data never sees its charts
                        // change.
                        charts = Array(3){null};charts.set(0,chartData1);charts.set(1,chartData2);charts.set(2,chartData3)
                        data.value=(Data(topStocks, movers, charts, trending))

                        chartError1?.let { Timber.e(it) }
                        chartError2?.let { Timber.e(it) }
                        chartError3?.let { Timber.e(it) }
                    } else {
                        moversError?.let { Timber.e(it) }
                        topStocksError?.let { Timber.e(it) }
                    }

                    loading.value = (false)
                    isShowLoading = false

                    // The loop repeats after each interval until it is cancelled.
                    delay(RefreshConstants.refreshIntervalMillis)
                }
            }
        }
    }

    fun setRegion(region: Region) {
        // Selecting the same region again does nothing, so the current loop is not restarted.
        if (this.region == region) return

        prefs.region = region
        position = 0
        refresh(true)
    }
}
