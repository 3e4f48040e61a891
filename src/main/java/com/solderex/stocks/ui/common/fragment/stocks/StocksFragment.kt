/*
 * Shows the stock list for one market or one portfolio; which one depends on the argument key the
 * chosen factory put in the bundle. onCreate reads that argument, injects dependencies and gets a
 * view model keyed to this list. onViewCreated sets up the swipe refresh and recycler, then
 * observes the view model's LiveData so each emission rebuilds the rows. Row and header callbacks
 * lead to navigation, dialogs or the view model. Between onStart and onStop the fragment listens
 * on the event bus, and mode events, including those it posts itself, rebuild or redraw the
 * adapter.
 */
package com.solderex.stocks.ui.common.fragment.stocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.ui.common.item.DividerItem
import com.solderex.stocks.ui.common.item.HoldingsListItem
import com.solderex.stocks.ui.common.item.PortfolioHeaderItem
import com.solderex.stocks.ui.common.item.StockListItem
import com.solderex.stocks.model.Market
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Stock
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.common.dialog.add_stock.AddStockDialog
import com.solderex.stocks.ui.common.dialog.search_currency.SearchCurrencyDialog
import com.solderex.stocks.ui.common.dialog.stock_menu.StockMenuDialog
import com.solderex.stocks.ui.common.fragment.stocks.di.StocksModule
import com.solderex.stocks.ui.common.fragment.stocks.event.UpdateChangeMode
import com.solderex.stocks.ui.common.fragment.stocks.event.UpdatePortfolioMode
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.SwipeRefreshHelper
import com.solderex.stocks.view.recycler.item.RecyclerItem
import kotlinx.android.synthetic.main.fragment_stocks.*
import kotlinx.android.synthetic.main.fragment_stocks.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

class StocksFragment :
    BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    StockListItem.StockItemListener,
    PortfolioHeaderItem.Listener,
    HoldingsListItem.HoldingsListener {

    companion object {
        /**
         * Stores the market under ARG_MARKET; onCreate checks ARG_PORTFOLIO first, so only the
         * factory used decides whether the fragment runs in market or portfolio mode.
         */
        fun newInstance(market: Market): StocksFragment {
            val args = Bundle()
            args.putParcelable("ARG_MARKET", market)
            return StocksFragment().apply { arguments = args }
        }

        fun newInstance(portfolio: Portfolio): StocksFragment {
            val args = Bundle()
            args.putParcelable("ARG_PORTFOLIO", portfolio)
            return StocksFragment().apply { arguments = args }
        }
    }

    /**
     * Written in onModeChanged so the chosen list mode is kept across screens.
     */
    @Inject
    lateinit var prefs: Settings

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreate; setupViews, buildItems and every callback read it, so they rely on onCreate
     * having run first.
     */
    private lateinit var viewModel: StocksViewModel

    /**
     * Portfolio name or market name; it becomes part of the view model key.
     */
    private lateinit var title: String

    private lateinit var adapter: ItemAdapter
    private lateinit var swipeRefreshManager: SwipeRefreshHelper

    override val titleResId: Int
        get() = 0

    override val fragmentClass: Class<out BaseFragment>
        get() = StocksFragment::class.java

    /**
     * Subscribers are registered only while started, so this instance misses events posted while
     * it is stopped.
     */
    override fun onStart() {
        super.onStart()
        eventBus.register(this)
    }

    override fun onStop() {
        super.onStop()
        eventBus.unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val portfolio: Portfolio?
        if (arguments!!.containsKey("ARG_PORTFOLIO")) {
            portfolio = arguments!!.getParcelable<Portfolio>("ARG_PORTFOLIO")!!
            title = portfolio.name
        } else {
            val market: Market? = arguments!!.getParcelable("ARG_MARKET")
            title = market?.name!!
            portfolio = null
        }
        // Injection must finish before the provider below, which needs the injected
        // viewModelFactory.
        val builder = App.instance.component.stocksComponentBuilder()
        builder.module(StocksModule(this))
        builder.build().inject(this)
        // One view model per list, keyed by title and portfolio id
        val provider = ViewModelProviders.of(this, viewModelFactory)
        // Key example: title "Tech" with portfolio id 5 gives "Tech5"; a market "NASDAQ" with no
        // portfolio gives "NASDAQnull", because a null in a Kotlin string template prints as
        // "null".
        viewModel = provider.get("$title${portfolio?.id}", StocksViewModel::class.java)
        lifecycle.addObserver(viewModel)
    }

    /**
     * Posted from onModeChanged; header and holdings rows depend on the list mode, so the whole
     * list is rebuilt on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdatePortfolioMode) {
        updateAdapter()
    }

    /**
     * Only the way change is shown differs, so existing items are redrawn without being rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateChangeMode) {
        adapter.notifyDataSetChanged()
    }

    private fun applyRefreshState(refreshing: Boolean) {
        if (refreshing) {
            swipeRefreshManager.startRefreshing()
        } else {
            swipeRefreshManager.stopRefreshing()
        }
    }

    /**
     * Rebuilds from the last cached stocks value without waiting for a new emission; unlike
     * showItems it leaves the empty view's visibility unchanged.
     */
    private fun updateAdapter() {
        adapter.updateItems(buildItems(viewModel.stocksLiveData.value))
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_stocks, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        // The fragment is the refresh listener, so a swipe lands in onRefresh.
        swipeRefreshManager = SwipeRefreshHelper(
            view = swipeRefreshLayout,
            listener = this
        )
        setupRecyclerView()
        // Opens search with the current portfolio as an extra; in market mode that extra is null.
        portfolioEmptyView.addButton.setOnClickListener {
            val extras = Bundle().apply { putParcelable("EXTRA_PORTFOLIO", viewModel.portfolio) }
            navigator.navigateTo(ActivityDestination.SEARCH, extras)
        }
    }

    private fun setupRecyclerView() {
        if (viewModel.isPortfolioMode()) {
            emptyMessageTextView.setText(R.string.your_portfolio_is_empty)
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Starts empty; rows arrive with the first stocksLiveData emission.
        adapter = ItemAdapter(ArrayList())
        adapter.attachRecyclerView(recyclerView)
    }

    private fun observeViewModel() {
        // A null loading value counts as not refreshing.
        viewModel.loading.observe(viewLifecycleOwner, { applyRefreshState(it ?: false) })
        viewModel.stocksLiveData.observe(viewLifecycleOwner, { showItems(buildItems(it)) })
        // sharesLiveData may be null, and then there is nothing to observe; each change in shares
        // rebuilds the rows from the cached stocks.
        viewModel.sharesLiveData?.observe(viewLifecycleOwner, { updateAdapter() })
    }

    /**
     * Example: portfolio mode in HOLDINGS with 3 stocks gives header, holdings, divider and 3
     * stock rows, 6 items in all; another portfolio mode gives header plus 3 stock rows; market
     * mode gives just the 3 stock rows.
     */
    private fun buildItems(list: List<Stock>?): List<RecyclerItem> {
        return mutableListOf<RecyclerItem>().apply {
            // A null list returns an empty result; an empty list in portfolio mode also gets no
            // header.
            list ?: return this
            if (viewModel.isPortfolioMode() && list.isNotEmpty()) {
                add(PortfolioHeaderItem(viewModel.getListMode()).apply { listener = this@StocksFragment })
                if (viewModel.getListMode() == StockListType.HOLDINGS) {
                    add(HoldingsListItem(list, viewModel.portfolio!!).apply {
                        listener = this@StocksFragment
                    })
                    add(DividerItem())
                }
            }
            list.forEach { stock ->
                add(StockListItem(stock, viewModel.getListMode(), viewModel.portfolio).apply {
                    listener = this@StocksFragment
                })
            }
        }
    }

    override fun onRefresh() {
        viewModel.requestSearch()
    }

    private fun showItems(items: List<RecyclerItem>) {
        adapter.setItems(items)
        // Since headers are added only for a non-empty list, items is empty exactly when the stock
        // list was null or empty.
        if (viewModel.isPortfolioMode() && items.isEmpty()) {
            portfolioEmptyView.visibility = View.VISIBLE
        } else {
            portfolioEmptyView.visibility = View.GONE
        }
    }

    override fun onAddShareClick(item: StockListItem) {
        val bundle = Bundle().apply { putParcelable("EXTRA_STOCK", item.stock) }
        navigator.navigateTo(ActivityDestination.ADD_SHARE, bundle)
    }

    override fun onStockLongClick(item: StockListItem) {
        // In a portfolio, a long click opens the stock menu; otherwise it offers to add the stock
        // in ADD mode.
        if (viewModel.isPortfolioMode()) {
            val dialog = StockMenuDialog.newInstance(item.stock)
            dialog.showDialogWithTag(parentFragmentManager, StockMenuDialog::class.java.simpleName)
        } else {
            val dialog = AddStockDialog.newInstance(item.stock, AddStockDialog.Mode.ADD)
            dialog.showDialogWithTag(parentFragmentManager, AddStockDialog::class.java.simpleName)
        }
    }

    override fun onStockClick(item: StockListItem) {
        val bundle = Bundle().apply { putParcelable("EXTRA_STOCK", item.stock) }
        navigator.navigateTo(ActivityDestination.DETAILS, bundle)
    }

    /**
     * Saves the mode first, then broadcasts it, so every started StocksFragment, this one
     * included, rebuilds in its event handler rather than here.
     */
    override fun onModeChanged(mode: StockListType) {
        prefs.portfolioMode = mode
        eventBus.post(UpdatePortfolioMode(mode))
    }

    override fun onChangeClick(item: StockListItem) {
        viewModel.toggleChangeMode()
    }

    override fun onSharesClick(item: StockListItem) {
        val bundle = Bundle().apply { putParcelable("EXTRA_STOCK", item.stock) }
        navigator.navigateTo(ActivityDestination.SHARES, bundle)
    }

    override fun onCurrencyClick() {
        val dialog = SearchCurrencyDialog.newInstance()
        val transaction = requireFragmentManager().beginTransaction()
        // The dialog tag is the portfolio id as text, or null when there is no portfolio.
        dialog.show(transaction, viewModel.portfolio?.let { "${it.id}" })
    }

    override fun onHoldingsClick() {
        val bundle = Bundle().apply { putParcelable("EXTRA_PORTFOLIO", viewModel.portfolio) }
        navigator.navigateTo(ActivityDestination.SHARES_CHART, bundle)
    }

    override fun onDividendsClick() {
        val bundle = Bundle().apply { putParcelable("EXTRA_PORTFOLIO", viewModel.portfolio) }
        navigator.navigateTo(ActivityDestination.DIVIDENDS_SUMMARY, bundle)
    }

    /**
     * Sends the current portfolio to the edit screen, as the holdings and dividends clicks above
     * send it to theirs.
     */
    override fun onMenuClicked() {
        val args = Bundle().apply { putParcelable("EXTRA_PORTFOLIO", viewModel.portfolio) }
        navigator.navigateTo(ActivityDestination.EDIT_PORTFOLIO, args)
    }
}
