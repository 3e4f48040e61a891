/*
 * Backs the setup screen of a two-stock widget. On construction it loads portfolios and markets,
 * attaches a stored quote to each of their stocks, and preselects the first stock of the first
 * market. While the screen is started, it handles events from the event bus. Picking a list entry
 * publishes a title and a stock list through pairs, and a search result replaces the selection.
 * Each new selection restarts a coroutine that refreshes the selected stock every three seconds
 * until one fetch succeeds.
 */
package com.solderex.stocks.ui.widget.config.stock_pair

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.solderex.stocks.kotlin.awaitResult
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.di.chart.StockRepository
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.livedata.SingleLiveEvent
import com.solderex.stocks.model.Market
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Stock
import com.solderex.stocks.repository.room.DaoProvider
import com.solderex.stocks.ui.common.dialog.item_chooser.event.ChooseItemEvent
import com.solderex.stocks.ui.common.dialog.search_stock.event.SearchStockEvent
import com.solderex.stocks.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class StockPairWidgetConfigViewModel(
    private val yahooRepository: StockRepository,
    private val preferencesRepository: Settings,
    roomRepository: DaoProvider,
    resourcesRepository: DataProvider,
    private val eventBus: EventBus,
) : BaseViewModel(), LifecycleObserver {

    /**
     * Kept so that launchUpdate can cancel the previous poll, and so that the poll can cancel
     * itself once it succeeds.
     */
    private var updateJob: Job? = null

    val selectedStock = MutableLiveData<Stock>()
    val pairs = SingleLiveEvent<Pair<String, List<Stock>>>()

    val portfolios: List<Portfolio> = roomRepository.portfolioDao.getAllWithDetails()
    val markets: LinkedHashMap<String, Market> =
        resourcesRepository.markets.value

    init {
        // Attach quotes to stocks
        portfolios.forEach {
            it.stocks?.forEach { s ->
                s.quote = roomRepository.quoteDao.getQuote(s.symbol)
            }
        }
        markets.forEach { (_, m) ->
            m.stocks.forEach { s ->
                s.quote = roomRepository.quoteDao.getQuote(s.symbol)
            }
        }
        // Throws if there are no markets or if the first market has no stocks.
        selectedStock.value = markets.values.toTypedArray()[0].stocks[0]
        selectedStock.value?.quote = roomRepository.quoteDao.getQuote(selectedStock.value!!.symbol)
    }

    @OnLifecycleEvent(Event.ON_START)
    private fun onStart() {
        // Bus events are handled only between start and stop, so choices reach this model only
        // while the screen is visible.
        eventBus.register(this)
        launchUpdate()
    }

    @OnLifecycleEvent(Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
    }

    fun resetLastUpdate() {
        // Zero marks the widgets as never updated.
        preferencesRepository.widgetsLastUpdate = 0
    }

    private fun launchUpdate() {
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            supervisorScope {
                // The bound only makes the loop look finite. In practice the loop ends only when
                // updateJob is cancelled.
                for (i in 0 until Int.MAX_VALUE) {
                    // supervisorScope keeps a failed async from cancelling the loop, so a failure
                    // is only logged and the fetch is retried.
                    val result = async(Dispatchers.IO) {
                        yahooRepository.sortStocks(arrayOf(selectedStock.value!!))
                    }.awaitResult()
                    val stocks = result.success
                    val error = result.failure
                    if (stocks != null) {
                        selectedStock.value = stocks[0]
                        // The coroutine cancels its own job here, so the next delay throws and
                        // polling stops after the first success.
                        updateJob?.cancel()
                    } else {
                        Timber.e(error)
                    }
                    delay(TimeUnit.SECONDS.toMillis(3))
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChooseItemEvent) {
        // Positions cover portfolios first, then markets in map order. For example, with 2
        // portfolios, position 3 selects the second market.
        if (event.position < portfolios.size) {
            pairs.value =
                Pair(event.item, portfolios[event.position].stocks ?: arrayListOf())
        } else {
            val market = markets.values.toTypedArray()[event.position - portfolios.size]
            pairs.value = Pair(event.item, market.stocks.toList())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SearchStockEvent) {
        val stock = event.stocks[0]
        // The current time becomes the id, giving the searched stock a fresh value.
        stock.id = System.currentTimeMillis()
        selectedStock.value = stock
        launchUpdate()
    }

}
