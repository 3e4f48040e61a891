/*
 * Holds the edit screen state for one portfolio, whose id comes from a Portfolio parcelable in the
 * construction Bundle. The portfolio is observed by id from the DAO, and the stock list is a
 * mediator re-queried whenever that portfolio's stocks or the portfolio row change, so the list
 * follows the current sort type. EventBus handlers, live only between ON_START and ON_STOP once
 * this object is added as a lifecycle observer, write a chosen sort type or currency back to the
 * row. That update fires the portfolio observer and re-sorts the list.
 */
package com.solderex.stocks.ui.edit_portfolio

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.StockSortType
import com.solderex.stocks.repository.room.DaoProvider
import com.solderex.stocks.ui.common.dialog.item_chooser.event.ChooseItemEvent
import com.solderex.stocks.ui.common.dialog.search_currency.event.SearchCurrencyEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditPortfolioViewModel(
    private val room: DaoProvider,
    private val eventBus: EventBus,
    args: Bundle
) : BaseViewModel(), LifecycleObserver {

    val portfolioId: Long
    val portfolio: LiveData<Portfolio?>
    /**
     * Fed by two sources set up in init; each emits a full fresh query result, not a diff.
     */
    val stocks = MediatorLiveData<List<Stock?>?>()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        // Paired with onStop, so chooser and currency events reach this object only while the
        // observed lifecycle is started.
        eventBus.register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
    }

    /**
     * Runs a full query of all portfolios on every read, on the calling thread.
     */
    val portfolioCount: Int
        get() = room.portfolioDao.getAll().size

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChooseItemEvent) {
        // An event that arrives before the portfolio has loaded is dropped.
        val portfolio = portfolio.value
        if (portfolio != null) {
            // The chooser position indexes the enum constants directly, so chooser items must
            // follow enum order; a position out of range throws.
            portfolio.sortType = StockSortType.values()[event.position]
            room.portfolioDao.update(portfolio)
        }
    }

    fun saveStocks(stocks: List<Stock?>) {
        // Stocks get decreasing sort order values in list order, since they are read back
        // ORDER BY sortOrder DESC
        var order = System.currentTimeMillis()
        // Nulls are skipped and use up no value: three stocks at time T get T, T-1, T-2.
        for (stock in stocks.filterNotNull()) {
            stock.sortOrder = order--
        }
        // Only non-null stocks are written.
        room.stockDao.updateAll(stocks.filterNotNull())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SearchCurrencyEvent) {
        val portfolio = portfolio.value
        if (portfolio != null) {
            portfolio.currency = event.currency.code
            room.portfolioDao.update(portfolio)
        }
    }

    init {
        val portfolio = args.getParcelable<Portfolio?>("EXTRA_PORTFOLIO")
        // A missing extra or a null id throws here, so the object cannot be built without a
        // portfolio.
        portfolioId = portfolio?.id!!
        this.portfolio = Transformations.map(
            room.portfolioDao.observeById(
                portfolioId
            )
        ) { data: List<Portfolio?>? -> data?.getOrNull(0) }
        // The mapped list is ignored: any change to this portfolio's stocks triggers a requery
        // sorted by the current sort type, which is null until the portfolio loads.
        stocks.addSource(
            Transformations.map(room.stockDao.observeByPortfolioId(portfolioId)) { data: List<Stock?>? ->
                room.stockDao
                    .findByPortfolioIdWithShares(
                        portfolioId,
                        this.portfolio.value?.sortType
                    )
            },
            stocks::setValue
        )
        // A change to the portfolio row, such as a new sort type, also triggers a requery.
        stocks.addSource(
            Transformations.map(this.portfolio) { data: Portfolio? ->
                room.stockDao
                    .findByPortfolioIdWithShares(
                        portfolioId,
                        this.portfolio.value?.sortType
                    )
            },
            stocks::setValue
        )
    }
}
