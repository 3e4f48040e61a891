/*
 * Holds the stock list for a stocks screen, taken either from a portfolio in the database or from
 * a market passed in the arguments. In portfolio mode, init loads the portfolio's stocks with
 * their shares, passes them with the portfolio currency to ExchangeRateUpdater, and then attaches
 * forever-observers that reload the list when stocks or shares change later. onStart registers
 * with the event bus and starts a repeating coroutine that fetches sorted quotes and chart data on
 * IO and publishes the merged result. onStop unregisters and cancels that coroutine. Each update
 * call cancels the previous job, so only the latest refresh loop keeps running.
 */
package com.solderex.stocks.ui.common.fragment.stocks

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.solderex.stocks.livedata.SingleLiveEvent
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.constants.RefreshConstants
import com.solderex.stocks.di.chart.StockRepository
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.event.UpdateEvent as QuoteRefreshRequestEvent
import com.solderex.stocks.event.RefreshEvent as StockSearchRequestEvent
import com.solderex.stocks.model.Market
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Share
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.chart.ChartData
import com.solderex.stocks.repository.room.DaoProvider
import com.solderex.stocks.repository.room.exchange.ExchangeRateUpdater
import com.solderex.stocks.ui.common.dialog.search_currency.event.SearchCurrencyEvent
import com.solderex.stocks.ui.common.fragment.stocks.event.UpdateChangeMode
import com.solderex.stocks.kotlin.awaitResult
import com.solderex.stocks.kotlin.isNullOrEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StocksViewModel(
    private val yahoo: StockRepository,
    private val prefs: Settings,
    private val room: DaoProvider,
    private val eventBus: EventBus,
    private val args: Bundle
) : BaseViewModel(), LifecycleObserver {

    /**
     * Portfolio mode depends only on whether the key is present, not on its value.
     */
    private val isPortfolio = args.containsKey("ARG_PORTFOLIO")

    val stocksLiveData = MutableLiveData<List<Stock>>()
    var portfolio: Portfolio? = null
        private set
    private var market: Market? = null
    val loading = SingleLiveEvent<Boolean>()

    var sharesLiveData: LiveData<List<Share>>? = null
        private set

    private var stocksObserver: Observer<List<Stock>>? = null
    private var sharesObserver: Observer<List<Share>>? = null
    private var updateJob: Job? = null
    private var portfolioStocks: LiveData<List<Stock>>? = null
    private var chartData: Map<String, ChartData>? = null

    init {
        if (isPortfolio) {
            // The portfolio and its currency must be non-null here, or the !! checks below throw
            // during construction.
            portfolio = args.getParcelable("ARG_PORTFOLIO")
            portfolio!!.let { portfolio ->
                room.stockDao.findByPortfolioIdWithShares(portfolio.id, portfolio.sortType)
                    .toMutableList().also {
                        ExchangeRateUpdater.updateExchangeRates(it, portfolio.currency!!)
                        stocksLiveData.value = it
                        // The observers come after stocksLiveData is set, because observeShares
                        // reads the ids of the loaded stocks with !!.
                        observeStocks(portfolio.id)
                        observeShares(portfolio.id)
                    }
            }
        } else {
            market = args.getParcelable("ARG_MARKET")
            (market?.stocks?.toList() ?: ArrayList()).also { stocksLiveData.value = it }
        }
    }

    /**
     * Outside portfolio mode the list is always BASIC, whatever the saved preference says.
     */
    fun getListMode() = if (isPortfolio) prefs.portfolioMode else StockListType.BASIC

    fun isPortfolioMode() = isPortfolio

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        eventBus.register(this)
        // The loading indicator is shown only when there is nothing to display yet.
        update(stocksLiveData.value.isNullOrEmpty())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
        updateJob?.cancel()
    }

    fun requestSearch() {
        eventBus.post(StockSearchRequestEvent())
    }

    fun toggleChangeMode() {
        // Flips between 0 and 1; any stored value other than 0 becomes 0.
        prefs.itemChangeMode = if (prefs.itemChangeMode == 0) 1 else 0
        eventBus.post(UpdateChangeMode(prefs.itemChangeMode))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: StockSearchRequestEvent) {
        // requestSearch posts this same event type, so while registered this view model also
        // restarts its own refresh, with loading shown.
        update(true)
    }

    private fun observeShares(portfolioId: Long) {
        // the first emission only repeats the data loaded in init
        var firstEmission = true
        // Reloads the list from the database but does not restart the quote loop. The next tick
        // refreshes it.
        sharesObserver = Observer { shares ->
            if (firstEmission) {
                firstEmission = false
            } else {
                stocksLiveData.value = room.stockDao
                    .findByPortfolioIdWithShares(portfolioId, portfolio?.sortType)
                    .toMutableList().also {
                        ExchangeRateUpdater.updateExchangeRates(it, portfolio?.currency!!)
                    }
            }
        }
        // The id list is taken once, from the stocks present when this runs.
        sharesLiveData = room.shareDao.observeByStockIds(stocksLiveData.value!!.map { it.id })
            ?.also { it.observeForever(sharesObserver!!) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: QuoteRefreshRequestEvent) {
        update(stocksLiveData.value.isNullOrEmpty())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: SearchCurrencyEvent) {
        // Only the portfolio whose id string equals the tag is changed, for example id 7 matches
        // tag "7".
        if (e.tag == portfolio?.id?.toString()) {
            portfolio?.apply {
                currency = e.currency.code
                room.portfolioDao.update(this)
            }
        }
    }

    private fun observeStocks(portfolioId: Long) {
        // the first emission only repeats the data loaded in init
        var firstEmission = true
        stocksObserver = Observer { stocks ->
            if (firstEmission) {
                firstEmission = false
            } else {
                // Cancelling first keeps a running refresh from overwriting the reloaded list. The
                // loop then restarts after 500 ms without the loading indicator.
                updateJob?.cancel()
                stocksLiveData.value = room.stockDao
                    .findByPortfolioIdWithShares(portfolioId, portfolio?.sortType)
                    .toMutableList().also {
                        ExchangeRateUpdater.updateExchangeRates(it, portfolio?.currency!!)
                    }
                update(false, 500)
            }
        }
        portfolioStocks = room.stockDao.observeByPortfolioId(portfolioId)
            ?.also { it.observeForever(stocksObserver!!) }
    }

    private fun update(showLoading: Boolean, delay: Long = 0) {
        var isShowLoading = showLoading
        var startDelay = delay
        // Clearing the cache makes the new job fetch charts again on its first pass.
        chartData = null
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            // supervisorScope keeps a failed async child from cancelling its sibling by itself.
            supervisorScope {
                // refreshes quotes until the job is cancelled
                repeat(Int.MAX_VALUE) {
                    // The start delay applies only to the first pass and is then reset to 0.
                    delay(startDelay)
                    startDelay = 0
                    loading.value = isShowLoading
                    val stocks = async(Dispatchers.IO) {
                        yahoo.sortStocks(
                            stocksLiveData.value!!.toTypedArray(),
                            portfolio?.sortType,
                            portfolio?.currency
                        )
                    }
                    // charts are loaded once per update call
                    val chart = if (chartData.isNullOrEmpty()) async(Dispatchers.IO) {
                        // Charts are fetched only while no non-empty result is cached. An empty or
                        // failed chart result is retried on the next pass.
                        yahoo.getChartDataBySymbol(
                            *stocksLiveData.value!!.map { it.symbol }.toTypedArray()
                        )
                    } else null
                    awaitResult(stocks).let { stockQuotes ->
                        chart?.let { awaitResult(it) }?.let { chartResult ->
                            chartResult.success?.let { if (it.isNotEmpty()) chartData = it }
                        }
                        stockQuotes.success?.let { quotes ->
                            quotes.forEach { q -> q.spark = chartData?.get(q.symbol) }
                            stocksLiveData.value = quotes.toMutableList()
                        } ?: timber.log.Timber.e(stockQuotes.failure)
                    }
                    loading.value = false
                    // The loading indicator is shown on the first pass at most.
                    isShowLoading = false
                    // After this wait the loop runs again. It stops only when the job is
                    // cancelled.
                    delay(RefreshConstants.refreshIntervalMillis)
                }
            }
        }
    }

    override fun onCleared() {
        // observeForever has no lifecycle, so both observers must be removed here, or the LiveData
        // keeps holding them.
        stocksObserver?.run { portfolioStocks?.removeObserver(this) }
        sharesObserver?.run { sharesLiveData?.removeObserver(this) }
    }
}
