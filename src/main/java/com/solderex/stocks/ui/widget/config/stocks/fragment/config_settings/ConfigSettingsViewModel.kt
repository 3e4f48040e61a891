/*
 * Builds the list of choosable categories and publishes which one is selected. Portfolios come
 * from the database first, followed by markets from DataProvider. Each stock gets its stored
 * quote, and portfolio stocks get their exchange rates updated. A MediatorLiveData merges change
 * signals from the portfolio, stock and share DAO streams, and the relevant signals trigger a full
 * reload. Between lifecycle start and stop the model is registered on the EventBus, so a
 * ChooseItemEvent position picks the category at that index in the list.
 */
package com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.solderex.stocks.livedata.SingleLiveEvent
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.model.Category
import com.solderex.stocks.model.Stock
import com.solderex.stocks.repository.room.DaoProvider
import com.solderex.stocks.repository.room.exchange.ExchangeRateUpdater
import com.solderex.stocks.ui.common.dialog.item_chooser.event.ChooseItemEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConfigSettingsViewModel(
    private val room: DaoProvider,
    private val resources: DataProvider,
    private val eventBus: EventBus
) : BaseViewModel(), LifecycleObserver {

    /**
     * Survives reloads by id. If the previously selected id is gone, the selection falls back to
     * the first category.
     */
    val selectedCategory = SingleLiveEvent<Category>()
    /**
     * Order is portfolios, then markets. ChooseItemEvent positions index this list directly.
     */
    val categories = ArrayList<Category>()

    private val sources = MediatorLiveData<Boolean>()
    /**
     * Counts every merged signal and ignores the first three. These match one initial value from
     * each of the three sources. For example, calls 1 to 3 do nothing and call 4 reloads.
     */
    private val stocksObserver = object : Observer<Boolean> {
        private var changeCount = 0
        override fun onChanged(t: Boolean) {
            changeCount++
            // Workaround of initial values
            if (changeCount > 3) {
                loadCategories()
            }
        }
    }

    init {
        // Configure data sources
        sources.addSource(room.portfolioDao.observeAll(), PortfoliosObserver(sources))
        sources.addSource(room.stockDao.observeStock(), StockObserver(sources))
        sources.addSource(room.shareDao.observeAll(), MarketsObserver(sources))
        // A MediatorLiveData only listens to its sources while it has an active observer. Without
        // this, no DAO change would ever reach stocksObserver.
        sources.observeForever(stocksObserver)
        // The first load runs synchronously in the constructor, so the DAO queries execute on the
        // thread that creates the model.
        loadCategories()
    }

    private fun loadCategories() {
        // Clearing first makes each reload replace the list rather than append duplicates.
        categories.clear()
        // Add portfolios
        for (portfolio in room.portfolioDao.getAllWithShares()) {
            // Null portfolio stocks become an empty list. The numeric id is turned into a string
            // so it can be compared with market ids.
            categories.add(
                Category(
                    id = portfolio.id.toString(),
                    name = portfolio.name,
                    type = Category.Type.PORTFOLIO,
                    stocks = portfolio.stocks?.toList() ?: ArrayList(),
                    currency = portfolio.currency
                )
            )
        }
        // Add markets
        for (market in resources.markets.value.values) {
            categories.add(
                Category(
                    id = market.id,
                    name = market.name,
                    type = Category.Type.MARKET,
                    stocks = market.stocks.toList()
                )
            )
        }
        // Update quotes for categories
        for (category in categories) {
            for (stock in category.stocks) {
                // Quotes are looked up by symbol for every stock in every category.
                stock.quote = room.quoteDao.getQuote(stock.symbol)
            }
            if (category.type == Category.Type.PORTFOLIO) {
                // Only portfolio categories are built with a currency, which is why this step is
                // limited to them.
                ExchangeRateUpdater.updateExchangeRates(category.stocks, category.currency!!)
            }
        }
        // Needs at least one category, because the fallback reads categories[0].
        selectedCategory.value =
            if (selectedCategory.value != null) categories.firstOrNull { it.id == selectedCategory.value?.id }
                ?: categories[0]
            else categories[0]
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        // Registration is limited to the started state, so choices made while stopped are not
        // delivered.
        eventBus.register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
    }

    /**
     * Removes the forever observer, so source changes no longer trigger reloads after the model is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        // Remove data source observers
        sources.removeObserver(stocksObserver)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChooseItemEvent) {
        // The position must come from a list built in the same order as categories.
        selectedCategory.value = categories[event.position]
    }

    // region Helpers

    private class PortfoliosObserver(private val sources: MediatorLiveData<Boolean>) :
        Observer<List<*>> {
        /**
         * The payload is ignored. Any emission just pushes true into the merged stream.
         */
        override fun onChanged(t: List<*>?) {
            sources.value = true
        }
    }

    private class StockObserver(private val sources: MediatorLiveData<Boolean>) :
        Observer<Stock> {
        override fun onChanged(t: Stock?) {
            sources.value = true
        }
    }

    private class MarketsObserver(private val sources: MediatorLiveData<Boolean>) :
        Observer<List<*>> {
        override fun onChanged(t: List<*>?) {
            sources.value = true
        }
    }

    // endregion
}
