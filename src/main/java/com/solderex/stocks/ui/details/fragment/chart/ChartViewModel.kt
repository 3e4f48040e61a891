/*
 * Holds the state of a stock chart screen: it reads a stock from the arguments, picks a starting
 * chart range and loads chart data into LiveData for the view. Between start and stop it listens
 * on the event bus and loads data, and stop cancels any load still running. Stock updates, refresh
 * events and range changes all go through updateChart. Each call to updateChart cancels the load
 * before it, so at most one load runs at a time.
 */
package com.solderex.stocks.ui.details.fragment.chart

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solderex.stocks.livedata.SingleLiveEvent
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.kotlin.awaitResult
import com.solderex.stocks.event.RefreshChartEvent
import com.solderex.stocks.model.Quote
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.chart.ChartData
import com.solderex.stocks.model.chart.ChartRange
import com.solderex.stocks.model.chart.ChartType
import com.solderex.stocks.chart.di.ChartRepository
import com.solderex.stocks.di.chart.StockRepository
import com.solderex.stocks.ui.details.update.UpdateStockEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChartViewModel(
    private val yahooRepository: StockRepository,
    private val bloombergRepository: ChartRepository,
    private val eventBus: EventBus,
    args: Bundle
) : BaseViewModel(), LifecycleObserver {

    val loading = MutableLiveData<Boolean>()
    val empty = MutableLiveData<Boolean>()
    val chartData = MutableLiveData<ChartData?>()
    val stock = MutableLiveData<Stock>()
    val chartTypeEvent = SingleLiveEvent<ChartType>()

    var chartType = ChartType.LINE
        private set
    var chartRange: ChartRange
        private set

    private var job: Job? = null

    init {
        // The "ARG_STOCK" parcelable must be present, since the !! throws if it is missing. A
        // secondary listing comes first, so a secondary-listed future still starts on DAY_1_B.
        val stock: Stock = args.getParcelable("ARG_STOCK")!!
        chartRange =
            if (stock.isSecondaryListing) {
                ChartRange.DAY_1_B
            } else {
                when (stock.type) {
                    Quote.Type.FUTURE -> ChartRange.DAY_1_FUTURE
                    Quote.Type.MUTUALFUND -> ChartRange.MONTH_1
                    else -> ChartRange.DAY_1
                }
            }
        this.stock.value = stock
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        eventBus.register(this)
        // The loading flag is shown only while no chart has been loaded yet; later reloads replace
        // the data without it.
        updateChart(chartData.value == null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
        job?.cancel()
    }

    /**
     * Because the subscription is sticky, registering in onStart delivers the last posted
     * UpdateStockEvent right away.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateStockEvent) {
        when (event.status) {
            UpdateStockEvent.UpdateStatus.START -> loading.value = event.showLoading
            UpdateStockEvent.UpdateStatus.SUCCESS -> {
                stock.value = event.stock
                updateChart(chartData.value == null)
            }
            UpdateStockEvent.UpdateStatus.FAILED -> loading.value = false
            else -> {
            }
        }
    }

    private fun updateChart(isInitial: Boolean) {
        // Cancelling first means a response for an old range can no longer land after the range
        // has changed.
        job?.cancel()
        job = viewModelScope.launch {
            supervisorScope {
                loading.value = isInitial

                // The fetch runs on Dispatchers.Default, and awaitResult hands back an object
                // whose success or failure is read below. supervisorScope keeps a failing child
                // from cancelling this block.
                val result = async(Dispatchers.Default) {
                    if (stock.value!!.isSecondaryListing) {
                        bloombergRepository.getChartData(stock.value!!.symbol, chartRange)
                    } else {
                        yahooRepository.getChartData(stock.value!!.symbol, chartRange)
                    }
                }.awaitResult()
                val chartData = result.success
                val error = result.failure
                // A failed fetch keeps whatever chartData held before, so empty turns true only if
                // nothing is loaded at all.
                if (chartData != null) this@ChartViewModel.chartData.value = chartData
                else timber.log.Timber.e(error)

                // A cancelled request leaves the view state untouched
                if (!isActive) return@supervisorScope
                empty.value = this@ChartViewModel.chartData.value == null
                loading.value = false
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshChartEvent) {
        updateChart(true)
    }

    fun setChartRange(range: ChartRange) {
        this.chartRange = range
        // Clearing the data makes empty reflect the new range and lets the view drop the old chart
        // while the load runs.
        this.chartData.value = null
        updateChart(true)
    }

    fun toggleChartType() {
        chartType = if (chartType == ChartType.LINE) {
            ChartType.CANDLE
        } else {
            ChartType.LINE
        }
        // The chart type always flips, but the view is told only when there is data to redraw.
        if (chartData.value != null) {
            chartTypeEvent.value = chartType
        }
    }

    fun postChartRefresh() {
        // Only subscribers registered at that moment receive the event, so this view model reloads
        // only between start and stop.
        eventBus.post(RefreshChartEvent())
    }
}
