/*
 * Holds the screen state for one stock's large chart and keeps it fresh by polling chart data and
 * a refreshed quote until the screen stops. The stock comes from the "EXTRA_STOCK" argument. On
 * lifecycle start the model registers on the event bus and begins a polling loop; on stop it
 * unregisters and cancels that loop. Range changes, update events and quiet refreshes each cancel
 * the stored job and launch a new loop. Secondary listings take chart data from the
 * ChartRepository, while quotes always come from the StockRepository.
 */
package com.solderex.stocks.ui.large_chart

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.solderex.stocks.livedata.SingleLiveEvent
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.kotlin.awaitResult
import com.solderex.stocks.event.UpdateEvent
import com.solderex.stocks.model.Quote
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.chart.ChartData
import com.solderex.stocks.model.chart.ChartRange
import com.solderex.stocks.model.chart.ChartType
import com.solderex.stocks.chart.di.ChartRepository
import com.solderex.stocks.di.chart.StockRepository
import com.solderex.stocks.constants.RefreshConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LargeChartViewModel(
    private val yahooRepository: StockRepository,
    private val bloombergRepository: ChartRepository,
    private val eventBus: EventBus,
    args: Bundle
) : BaseViewModel(), LifecycleObserver {

    /**
     * The current polling loop, replaced by each launchUpdate call and cancelled on stop.
     */
    private var job: Job? = null

    var chartType = ChartType.LINE
        private set

    val loading = MutableLiveData<Boolean>()
    val empty = MutableLiveData<Boolean>()
    val chartData = MutableLiveData<ChartData?>()
    val stock = MutableLiveData<Stock?>()

    // One-shot events
    val chartTypeChange = SingleLiveEvent<ChartType?>()

    /**
     * Set in init from the stock: secondary listings get DAY_1_B, futures DAY_1_FUTURE, mutual
     * funds MONTH_1, and all others DAY_1; setRange changes it later.
     */
    var chartRange: ChartRange
        private set

    init {
        // Throws if the argument is absent; the loop also reads stock.value with !!, so stock must
        // stay non-null.
        val stock = args.getParcelable<Stock>("EXTRA_STOCK")!!
        this.chartRange = if (stock.isSecondaryListing) ChartRange.DAY_1_B else when (stock.type) {
            Quote.Type.FUTURE -> ChartRange.DAY_1_FUTURE
            Quote.Type.MUTUALFUND -> ChartRange.MONTH_1
            else -> ChartRange.DAY_1
        }
        this.stock.value = stock
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        eventBus.register(this)
        // The loading state is shown only when no chart has loaded yet, so returning to a screen
        // that already has data refreshes silently.
        launchUpdate(chartData.value == null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
        job?.cancel()
    }

    fun toggleChartType() {
        chartType =
            if (chartType == ChartType.LINE) ChartType.CANDLE else ChartType.LINE
        // Emits only while a chart is shown, so the view redraws the existing data; otherwise the
        // new type simply applies to the next load.
        if (chartData.value != null) chartTypeChange.value = chartType
    }

    fun postUpdateEvent() {
        // While registered, this model's own onEvent receives the post and restarts the loop with
        // loading shown.
        eventBus.post(UpdateEvent())
    }

    fun refreshQuietly() {
        launchUpdate(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateEvent) {
        launchUpdate(true)
    }

    private fun launchUpdate(showLoading: Boolean) {
        // Only the first pass of the loop shows loading; later passes run quietly.
        var isLoading = showLoading
        job?.cancel()
        job = viewModelScope.launch {
            supervisorScope {
                // Polls chart and quote data until the scope is cancelled
                repeat(Int.MAX_VALUE) {
                    loading.value = isLoading

                    val chartResultCall = async(Dispatchers.IO) {
                        if (stock.value!!.isSecondaryListing) {
                            bloombergRepository.getChartData(stock.value!!.symbol, chartRange)
                        } else {
                            yahooRepository.getChartData(stock.value!!.symbol, chartRange)
                        }
                    }
                    // A failed fetch keeps the previous chart and only logs the failure.
                    val chartResult = chartResultCall.awaitResult()
                    if (chartResult.success != null) {
                        chartData.value = chartResult.success
                    } else {
                        timber.log.Timber.e(chartResult.failure)
                    }

                    val stocksResultCall = async(Dispatchers.IO) {
                        yahooRepository.filterAndSortStocks(arrayOf(stock.value!!), true)
                    }
                    val stocksResult = stocksResultCall.awaitResult()
                    val stocks = stocksResult.success
                    if (stocks != null) {
                        // An empty result leaves the current stock unchanged.
                        if (stocks.isNotEmpty()) stock.value = stocks[0]
                    } else {
                        timber.log.Timber.e(stocksResult.failure)
                    }

                    // Ends a cancelled loop after the fetches, so a replaced loop does not reset
                    // loading or empty.
                    if (!isActive) return@supervisorScope

                    // True only while no chart has loaded for the current range, because failed
                    // fetches keep earlier data.
                    empty.value = chartData.value == null
                    loading.value = false
                    isLoading = false
                    delay(RefreshConstants.refreshIntervalMillis)
                }
            }
        }
    }

    fun setRange(range: ChartRange) {
        chartRange = range
        // Clearing the chart stops toggleChartType from emitting for stale data and leaves empty
        // true until the new range loads.
        chartData.value = null
        launchUpdate(true)
    }

    fun dispose() {}
}
