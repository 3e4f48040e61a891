/*
 * Bridges event-bus stock updates to LiveData for the rates screen. It stays registered on the bus
 * between its observed ON_START and ON_STOP. refresh posts a RefreshEvent, and incoming
 * UpdateStockEvent messages set loading and stock.
 */
package com.solderex.stocks.ui.details.fragment.rates

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.event.RefreshEvent
import com.solderex.stocks.model.Stock
import com.solderex.stocks.ui.details.update.UpdateStockEvent
import com.solderex.stocks.ui.details.update.UpdateStockEvent.UpdateStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Rates view model.
 *
 */
class RatesViewModel(private val eventBus: EventBus) : BaseViewModel(),
    LifecycleObserver {

    val loading = MutableLiveData<Boolean>()
    val stock = MutableLiveData<Stock>()

    /**
     * While stopped, non-sticky events are missed. The sticky UpdateStockEvent is replayed when
     * the view model registers again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        eventBus.register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
    }

    fun refresh() {
        eventBus.post(RefreshEvent())
    }

    /**
     * MAIN thread mode allows setting LiveData values directly. START shows loading only if the
     * event asks for it. SUCCESS publishes the stock, then clears loading. FAILED only clears
     * loading and keeps the previous stock.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateStockEvent) {
        val status = event.status
        when (status) {
            UpdateStatus.START -> {
                loading.value = event.showLoading
            }
            UpdateStatus.SUCCESS -> {
                stock.value = event.stock
                loading.value = false
            }
            UpdateStatus.FAILED -> {
                loading.value = false
            }
        }
    }

}
