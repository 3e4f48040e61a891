/*
 * Loads and holds the Yahoo Finance profile for one stock, read from the "ARG_STOCK" argument. It
 * observes a lifecycle owner: on start it registers on the EventBus and refreshes, and on stop it
 * unregisters, so bus events only reach it while started. Refresh events, including those sent by
 * postRefresh, arrive on the main thread and call update. update cancels any earlier request,
 * fetches on the IO dispatcher, then publishes the profile or logs the failure.
 */
package com.solderex.stocks.ui.details.fragment.profile

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.solderex.stocks.api.yahoo.response.profile.Result
import com.solderex.stocks.livedata.SingleLiveEvent
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.kotlin.awaitResult
import com.solderex.stocks.api.yahoo.YahooFinanceApi
import com.solderex.stocks.event.RefreshDetailDataEvent
import com.solderex.stocks.event.RefreshStockProfileEvent
import com.solderex.stocks.model.Stock
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import logging.core.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileViewModel @Inject constructor(
        private val yahooFinanceService: YahooFinanceApi,
        private val eventBus: EventBus,
        args: Bundle
) : BaseViewModel(), LifecycleObserver {

    private var updateJob: Job? = null

    val stock: Stock = args.getParcelable("ARG_STOCK")!!
    val loading: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val result: MutableLiveData<Result> = MutableLiveData()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        eventBus.register(this)
        // Only the first start, with no stored result, shows the loading indicator; later starts
        // refresh silently over the existing result.
        update(result.value == null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
    }

    fun postRefresh() {
        eventBus.post(RefreshDetailDataEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshDetailDataEvent) {
        update(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshStockProfileEvent) {
        // Shows the loading indicator only when the stored result has no asset profile yet.
        update(result.value?.assetProfile == null)
    }

    // Reloads the profile; the loading indicator is shown only when [force] is set.
    private fun update(force: Boolean) {
        // Cancelling stops an older, slower request from overwriting the result of a newer one.
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            supervisorScope {
                loading.value = force
                // A missing body or result list gives a null profile, and an empty result list
                // makes get(0) throw.
                val (profile, exception) = async(Dispatchers.IO) {
                    yahooFinanceService.getProfile(stock.symbol)
                            .execute()
                            .body()?.quoteSummary?.result?.get(0)
                }.awaitResult()
                if (profile != null) {
                    result.value = profile
                } else {
                    Logger.error(exception)
                }
                // Runs after both the success and failure branches.
                loading.value = false
            }
        }
    }
}
