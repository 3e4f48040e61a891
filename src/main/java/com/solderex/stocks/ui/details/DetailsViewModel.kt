/*
 * Keeps one Stock and refreshes it in a repeating loop while its lifecycle owner is started. On
 * each pass it fetches the stock on the IO dispatcher through the repository and publishes it to
 * the stock LiveData. It also posts START, then SUCCESS or FAILED UpdateStockEvents on the
 * EventBus, then waits for the refresh interval. ON_START registers on the bus and starts the
 * loop, and ON_STOP unregisters and cancels it. A bus UpdateDetailsEvent restarts the loop with
 * the loading state shown.
 */
package com.solderex.stocks.ui.details

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.constants.RefreshConstants
import com.solderex.stocks.event.CancelUpdatesEvent
import com.solderex.stocks.event.UpdateDetailsEvent
import com.solderex.stocks.model.Stock
import com.solderex.stocks.di.chart.StockRepository
import com.solderex.stocks.ui.details.update.UpdateStockEvent
import com.solderex.stocks.kotlin.awaitResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import timber.log.Timber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The bundle must hold a Stock parcelable under "EXTRA_STOCK", and the instance must be added as a
 * lifecycle observer for onStart and onStop to run.
 */
class DetailsViewModel(
    private val yahooRepository: StockRepository,
    private val eventBus: EventBus,
    args: Bundle
) : BaseViewModel(), LifecycleObserver {

    val loading = MutableLiveData<Boolean>()
    val stock = MutableLiveData<Stock>()
    private var job: Job? = null
    /**
     * Only the first ON_START shows loading; later starts resume without it.
     */
    private var firstLoad = true

    init {
        // If the extra is absent, stock.value is null and the first fetch reaches stock.value!!
        // with null.
        stock.value = args.getParcelable("EXTRA_STOCK")
    }

    fun clear() {
        // Nothing to release
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        eventBus.register(this)
        update(firstLoad)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
        // Cancelling the job ends the endless loop, including during its delay; onStart starts a
        // new one.
        job?.cancel()
    }

    fun refresh() {
        // This goes through the bus, so onEvent runs only while registered, between start and
        // stop.
        eventBus.post(UpdateDetailsEvent())
    }

    fun refreshQuietly() {
        eventBus.post(CancelUpdatesEvent())
        // This is called directly, so it starts a loop even when not registered.
        update(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateDetailsEvent) {
        update(true)
    }

    private fun update(showLoading: Boolean) {
        // Only the first pass of the refresh loop shows the loading state
        var isLoading = showLoading
        firstLoad = false
        // Cancelling first keeps a single loop running at a time.
        job?.cancel()
        job = viewModelScope.launch {
            // Inside supervisorScope, a failing fetch does not cancel the loop; awaitResult's
            // failure value goes to the else branch.
            supervisorScope {
                repeat(Int.MAX_VALUE) {
                    // With update(true), the first pass posts START with true, and every later
                    // pass posts false.
                    loading.value = isLoading
                    eventBus.post(UpdateStockEvent(UpdateStockEvent.UpdateStatus.START, null, isLoading))
                    val stocksAsync = async(Dispatchers.IO) {
                        yahooRepository.filterAndSortStocks(
                            arrayOf(stock.value!!),
                            true
                        )
                    }
                    val result = stocksAsync.awaitResult()
                    val stocks = result.success
                    val error = result.failure
                    when {
                        stocks != null -> {
                            // An empty list leaves stock unchanged and posts no event, yet loading
                            // is still reset below.
                            if (stocks.isNotEmpty()) {
                                stock.value = stocks[0]
                                eventBus.post(
                                    UpdateStockEvent(
                                        UpdateStockEvent.UpdateStatus.SUCCESS,
                                        stocks[0],
                                        false
                                    )
                                )
                            }
                        }
                        else -> {
                            Timber.e(error)
                            eventBus.post(UpdateStockEvent(UpdateStockEvent.UpdateStatus.FAILED, null, false))
                        }
                    }
                    loading.value = false
                    isLoading = false
                    delay(RefreshConstants.refreshIntervalMillis)
                }
            }
        }
    }
}
