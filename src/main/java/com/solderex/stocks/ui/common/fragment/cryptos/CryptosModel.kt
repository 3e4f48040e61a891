/*
 * A view model that repeatedly loads top quotes from a stock repository, attaches chart series to
 * each quote by symbol, and publishes the list through LiveData. On lifecycle start it registers
 * on the event bus and starts the polling loop; on stop it unregisters and cancels the loop.
 * Refresh and update events restart the loop, and a refresh always reports loading. Chart series
 * are stored once a fetch returns a non-empty result and are reused until the next restart clears
 * them.
 */
package com.solderex.stocks.ui.common.fragment.cryptos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solderex.stocks.livedata.SingleLiveEvent
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.event.RefreshEvent
import com.solderex.stocks.event.UpdateEvent
import com.solderex.stocks.kotlin.awaitResult
import com.solderex.stocks.kotlin.isNullOrEmpty
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.chart.ChartData
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.di.chart.StockRepository
import com.solderex.stocks.ui.common.fragment.stocks.event.UpdateChangeMode
import com.solderex.stocks.constants.RefreshConstants
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CryptosModel(
    private val yahoo: StockRepository,
    private val prefs: Settings,
    private val eventBus: EventBus
) : BaseViewModel(), LifecycleObserver {

    companion object {}

    /**
     * The one running polling coroutine; update cancels it before launching a new one, so loops
     * never overlap.
     */
    private var updateJob: Job? = null
    /**
     * Symbol-keyed chart series; null means not yet loaded for the current loop.
     */
    private var chartData: Map<String, ChartData>? = null

    val stocks = MutableLiveData<List<Stock>>()
    val loading = SingleLiveEvent<Boolean>()

    /**
     * Lifecycle methods
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        eventBus.register(this)
        // Loading is shown only when nothing has been published yet, so a null or empty list gives
        // true.
        update(stocks.value.isNullOrEmpty())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
        updateJob?.cancel()
    }

    /**
     * Public methods
     */

    fun refresh() {
        // The refresh reaches onEvent only while this instance is registered, that is between
        // start and stop.
        eventBus.post(RefreshEvent())
    }

    fun toggleChangeMode() {
        // Zero becomes 1 and any other value becomes 0.
        prefs.itemChangeMode =
            if (prefs.itemChangeMode == 0)
                1
            else
                0
        eventBus.post(UpdateChangeMode(prefs.itemChangeMode))
    }

    /**
     * Refresh
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshEvent) {
        update(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateEvent) {
        update(stocks.value.isNullOrEmpty())
    }

    private fun update(firstLoad: Boolean) {
        // Only the first pass of the polling loop reports the given loading state
        var isFirstLoad = firstLoad
        // Clearing the cache makes the new loop fetch chart series again.
        chartData = null
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            // Inside supervisorScope a failing async child does not cancel the scope or its
            // siblings.
            supervisorScope {
                // Runs until the job is cancelled, waiting refreshIntervalMillis between passes.
                repeat(Int.MAX_VALUE) {
                    loading.value = isFirstLoad

                    // Get quotes
                    val deferredQuotes = async(context = Dispatchers.Default) {
                        yahoo.getTopStocks("USD", 60)
                    }
                    val quotes = deferredQuotes.awaitResult()

                    // Get chart data
                    if (chartData.isNullOrEmpty() && !quotes.success.isNullOrEmpty()) {
                        val deferredChartData = async(context = Dispatchers.Default) {
                            val symbols = quotes.success!!.map { it.symbol }.toTypedArray()
                            yahoo.getChartDataBySymbol(*symbols)
                        }
                        val chartData = deferredChartData.awaitResult()
                        // An empty or failed chart result is not stored, so the next pass tries
                        // again.
                        if (chartData.success?.isNotEmpty() == true)
                            this@CryptosModel.chartData = chartData.success
                    }

                    // Process and pass data
                    quotes.success?.let {
                        // Symbols with no stored series get a null spark.
                        it.forEach { item ->
                            item.spark = chartData?.get(item.symbol)
                        }
                        stocks.value = it.toMutableList()
                    }

                    // On failure the previously published list is left in place.
                    if (quotes.success == null) {
                        timber.log.Timber.e(quotes.failure)
                    }

                    loading.value = false
                    // Later passes report loading as false.
                    isFirstLoad = false
                    delay(RefreshConstants.refreshIntervalMillis)
                }
            }
        }
    }
}
