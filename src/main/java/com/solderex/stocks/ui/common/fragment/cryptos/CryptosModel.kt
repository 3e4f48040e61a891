package com.solderex.stocks.ui.common.fragment.cryptos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.s
import androidx.lifecycle.viewModelScope
import com.solderex.stocks.livedata.SingleLiveEvent
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.events.RefreshEvent
import com.solderex.stocks.events.UpdateEvent
import com.solderex.stocks.extensions.awaitResult
import com.solderex.stocks.extensions.isNullOrEmpty
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.chart.ChartData
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.di.chart.StockRepository
import com.solderex.stocks.ui.common.fragment.stocks.event.UpdateChangeMode
import com.solderex.stocks.constants.RefreshConstants
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.u0
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CryptosModel(
    private val yahoo: StockRepository,
    private val prefs: Settings,
    private val eventBus: EventBus
) : BaseViewModel(), LifecycleObserver {

    companion object {}

    private var updateJob: Job? = null
    private var chartData: Map<String, ChartData>? = null

    val stocks = s<List<Stock>>()
    val loading = SingleLiveEvent<Boolean>()

    /**
     * Lifecycle methods
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        eventBus.c(this)
        // Loading is reported only when no list has been shown yet.
        update(stocks.a().isNullOrEmpty())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.d(this)
        updateJob?.cancel()
    }

    /**
     * Public methods
     */

    fun refresh() {
        eventBus.a(RefreshEvent())
    }

    fun toggleViewMode() {
        // Any value other than 0 switches to 0, so after a toggle the mode is always 0 or 1.
        prefs.itemChangeMode =
            if (prefs.itemChangeMode == 0)
                1
            else
                0
        eventBus.a(UpdateChangeMode(prefs.itemChangeMode))
    }

    /**
     * Refresh
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshEvent) {
        // An explicit refresh always reports loading on its first pass.
        update(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateEvent) {
        update(stocks.a().isNullOrEmpty())
    }

    private fun update(firstLoad: Boolean) {
        // Only the first pass of the polling loop reports the given loading state
        var isFirstLoad = firstLoad
        // Clearing this makes the first pass fetch chart data again for the current quote list.
        chartData = null
        // Cancelling first keeps only one polling loop running.
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            coroutineScope {
                // Runs until the job is cancelled by onStop or by the next update call; the delay
                // between passes is a point where that cancellation takes effect.
                repeat(Int.MAX_VALUE) {
                    loading.b(isFirstLoad)

                    // Get quotes
                    val deferredQuotes = async(context = u0.a()) {
                        yahoo.getTopStocks("USD", 60)
                    }
                    val quotes = deferredQuotes.awaitResult()

                    // Get chart data
                    if (chartData.isNullOrEmpty() && !quotes.success.isNullOrEmpty()) {
                        val deferredChartData = async(context = u0.a()) {
                            val symbols = quotes.success!!.map { it.symbol }.toTypedArray()
                            yahoo.getChartDataBySymbol(*symbols)
                        }
                        val chartData = deferredChartData.awaitResult()
                        if (chartData.success?.isNotEmpty() == true)
                            this@CryptosModel.chartData = chartData.success
                    }

                    // Process and pass data
                    quotes.success?.let {
                        it.forEach { item ->
                            item.spark = chartData?.get(item.symbol)
                        }
                        stocks.b(it.toMutableList())
                    }

                    if (quotes.success == null) {
                        l.a.a_2.b(quotes.failure)
                    }

                    loading.b(false)
                    isFirstLoad = false
                    delay(RefreshConstants.refreshIntervalMillis)
                }
            }
        }
    }
}
