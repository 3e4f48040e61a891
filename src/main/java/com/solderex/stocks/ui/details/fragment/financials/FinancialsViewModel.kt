/*
 * Loads a stock's financial timeseries from the repository and exposes it, with a loading flag, as
 * LiveData. It must be added as a lifecycle observer: on start it subscribes to the event bus and
 * loads, and on stop it unsubscribes. Swipe refresh and settings changes both arrive through the
 * bus and trigger reloads.
 */
package com.solderex.stocks.ui.details.fragment.financials

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.solderex.stocks.api.yahoo.response.financials.FinancialsResponse
import com.solderex.stocks.livedata.SingleLiveEvent
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.di.chart.StockRepository
import com.solderex.stocks.event.SettingsChangedEvent
import com.solderex.stocks.event.SwipeRefreshEvent
import com.solderex.stocks.model.Stock
import com.solderex.stocks.kotlin.awaitResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import timber.log.Timber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FinancialsViewModel(
    private val yahooRepository: StockRepository,
    private val eventBus: EventBus,
    args: Bundle
) : BaseViewModel(), LifecycleObserver {

    /**
     * Construction throws if the arguments hold no Stock under this key.
     */
    val stock = args.getParcelable<Stock>("ARG_STOCK")!!
    val loadingEvent = SingleLiveEvent<Boolean>()
    val timeseries = MutableLiveData<Map<String, FinancialsResponse.Timeseries.Timeserie>>()
    val isQuarterly = MutableLiveData(true)
    private var updateJob: Job? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        eventBus.register(this)
        // Shows the spinner only on the first load, when no data has arrived yet.
        update(timeseries.value === null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
    }

    // True when timeseries data is present and not empty
    fun hasTimeseries(): Boolean {
        return !this.timeseries.value.isNullOrEmpty()
    }

    fun refresh() {
        eventBus.post(SwipeRefreshEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SwipeRefreshEvent) {
        update(true)
    }

    fun update(showLoading: Boolean) {
        // Cancelling the previous job keeps an older, slower response from overwriting a newer
        // one.
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            // supervisorScope keeps a failing IO child from cancelling this coroutine, so the
            // failure can be handled below.
            supervisorScope {
                loadingEvent.value = showLoading
                val async = async(Dispatchers.IO) {
                    // Reads the toggle once per call, and a null value is treated as false.
                    yahooRepository.getFinancials(stock.symbol, isQuarterly.value == true)
                }
                val result = async.awaitResult()
                val data = result.success
                val error = result.failure
                if (data != null) {
                    timeseries.value = data
                } else {
                    // On failure the previous timeseries stays in place.
                    Timber.e(error)
                }
                loadingEvent.value = false
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SettingsChangedEvent) {
        // Shows the spinner only when there is no data on screen to keep.
        update(!hasTimeseries())
    }
}
