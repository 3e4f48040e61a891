/*
 * Turns user refreshes and regained connectivity into RefreshEvent and UpdateEvent posts on the
 * shared EventBus.
 */
package com.solderex.stocks.ui.main

import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.event.RefreshEvent
import com.solderex.stocks.event.UpdateEvent
import org.greenrobot.eventbus.EventBus

class MainViewModel(private val eventBus: EventBus) : BaseViewModel() {

    fun refresh() {
        eventBus.post(RefreshEvent())
    }

    fun onNetworkDisconnected() {}

    fun requestUpdate() {
        eventBus.post(UpdateEvent())
    }
}
