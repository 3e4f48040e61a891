/*
 * Fetches the analysis summary for the stock in the arguments and publishes it through LiveData.
 * It listens on the EventBus only between start and stop. RefreshEvent and UpdateEvent both lead
 * into update, which cancels any running job, fetches on Dispatchers.Default and then sets loading
 * and result back in viewModelScope.
 */
package com.solderex.stocks.ui.details.fragment.analysis

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.solderex.stocks.api.yahoo.YahooFinanceApi
import com.solderex.stocks.api.yahoo.response.analysis.Result
import com.solderex.stocks.livedata.SingleLiveEvent
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.event.RefreshEvent
import com.solderex.stocks.event.UpdateEvent
import com.solderex.stocks.model.Stock
import com.solderex.stocks.kotlin.awaitResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AnalysisViewModel(
        private val yahooFinanceService: YahooFinanceApi,
        private val eventBus: EventBus,
        args: Bundle
) : BaseViewModel(), LifecycleObserver {

    /**
     * Throws NullPointerException when the Bundle holds no Parcelable under "ARG_STOCK".
     */
    val stock = args.getParcelable<Stock>("ARG_STOCK")!!
    private var updateJob: Job? = null

    val loading = SingleLiveEvent<Boolean>()
    val result = MutableLiveData<Result>()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        eventBus.register(this)
        // Forces the loading indicator only on the first start, before any result has been stored.
        update(result.value == null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
    }

    fun hasResult(): Boolean {
        val r = result.value
        // True only when the stored result has at least one of the three sections, so an empty
        // result object counts as none.
        return r != null && (r.earningsTrend != null
                || r.financialData != null || r.recommendationTrend != null)
    }

    fun refresh() {
        eventBus.post(RefreshEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshEvent) {
        update(true)
    }

    private fun update(force: Boolean) {
        // Replaces any update still running with this one.
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            supervisorScope {
                loading.value = force
                val result = async(Dispatchers.Default) {
                    val response = yahooFinanceService.getAnalysis(stock.symbol)
                            .execute().body()

                    // A null body or null nested field yields null, and only the first entry of
                    // the result list is used.
                    response?.quoteSummary?.result?.get(0)
                }.awaitResult()

                val value = result.success
                val error = result.failure

                // A failed or null fetch keeps the previously shown result.
                if (value != null) this@AnalysisViewModel.result.value = value
                else Timber.e(error)

                loading.value = false
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateEvent) {
        // Shows the loading indicator only while nothing usable is displayed.
        update(!hasResult())
    }

}
