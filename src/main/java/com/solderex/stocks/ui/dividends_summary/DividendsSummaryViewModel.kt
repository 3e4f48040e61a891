/*
 * Loads dividends for the equity holdings of one portfolio and publishes them as LiveData, a map
 * from string to dividend lists. The stock list is read and filtered once while the view model is
 * built, and exchange rates are updated at the same time. As a lifecycle observer, it registers
 * with the EventBus on start and unregisters on stop, so refresh and update events trigger reloads
 * only while started. Each reload cancels the previous job.
 */
package com.solderex.stocks.ui.dividends_summary

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.solderex.stocks.api.yahoo.response.events.Dividend
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.di.chart.StockRepository
import com.solderex.stocks.event.UpdateEvent
import com.solderex.stocks.event.RefreshEvent
import com.solderex.stocks.kotlin.awaitResult
import com.solderex.stocks.livedata.SingleLiveEvent
import com.solderex.stocks.model.Currency
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Quote
import com.solderex.stocks.model.Stock
import com.solderex.stocks.repository.room.DaoProvider
import com.solderex.stocks.repository.room.exchange.ExchangeRateUpdater
import com.solderex.stocks.util.DividendUtils
import com.solderex.stocks.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.launch
import timber.log.Timber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DividendsSummaryViewModel(
    resources: DataProvider,
    room: DaoProvider,
    private val yahoo: StockRepository,
    private val eventBus: EventBus,
    args: Bundle
) : BaseViewModel(),
    LifecycleObserver {

    /**
     * The non-null assertion makes construction throw if the bundle has no portfolio under this
     * key.
     */
    val portfolio: Portfolio = args.getParcelable("EXTRA_PORTFOLIO")!!
    val currency: Currency = resources.getCurrency(portfolio.currency)

    /**
     * Only quotes of type EQUITY are kept. The exchange-rate update receives this already filtered
     * list.
     */
    val stocks: List<Stock> = room.stockDao
        .findByPortfolioIdWithShares(portfolio.id)
        .filter { it.type == Quote.Type.EQUITY }
        .also { stocks -> ExchangeRateUpdater.updateExchangeRates(stocks, portfolio.currency) }

    val period = DividendUtils.getDateRange(5)
    val loading = SingleLiveEvent<Boolean>()

    val dividends = MutableLiveData<Map<String, List<Dividend>>>()
    /**
     * This holds the running load so that the next update can cancel it. Since every update
     * cancels and replaces it, only the latest load stays active.
     */
    private var updateJob: Job? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        eventBus.register(this)
        // The loading indicator shows only on a start where nothing has loaded yet. Later starts
        // reload quietly.
        update(dividends.value == null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
    }

    /**
     * Posting through the bus reaches every registered RefreshEvent subscriber, including this one
     * while it is started.
     */
    fun sendRefreshRequest() = eventBus.post(RefreshEvent())

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshEvent) = update(true)

    fun update(showLoading: Boolean) {
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            // supervisorScope keeps a failed async load from cancelling this coroutine. That way
            // the result is still inspected and loading is reset afterwards.
            supervisorScope {
                loading.value = showLoading
                val dividendsRequest = async(Dispatchers.IO) {
                    // The symbols come from the stock list fixed at construction, so each reload
                    // asks for the same holdings.
                    val symbols = stocks.map { stock -> stock.symbol }.toTypedArray()
                    val dividends = yahoo.getDividends(
                        symbols,
                        start = period.startMillis,
                        end = period.endMillis
                    )
                    return@async DividendUtils.projectToCurrentYear(dividends)
                }.awaitResult()
                // On failure the earlier dividends stay in place and the error is only logged.
                // loading is set back to false in either case.
                dividendsRequest.success?.also { dividends.value = it }
                dividendsRequest.failure?.also { Timber.e(it) }
                loading.value = false
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateEvent) = update(dividends.value == null || dividends.value!!.isEmpty())
}
