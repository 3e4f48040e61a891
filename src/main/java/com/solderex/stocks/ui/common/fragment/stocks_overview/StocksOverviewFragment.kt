/*
 * Shows a market overview as one recycler list, rebuilt from the view model's data each time that
 * data changes. The list holds regions and top stocks, then active, gaining and losing movers,
 * then trending tickers, and each section appears only when its data is non-null. onCreate injects
 * dependencies and gets the view model. That has to happen before onViewCreated sets up swipe
 * refresh, the recycler and the LiveData observers. Swipes, region choices and carousel selections
 * go to the view model, stock taps open details and long taps open an add dialog. The event bus is
 * registered only between onStart and onStop.
 */
package com.solderex.stocks.ui.common.fragment.stocks_overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.ui.common.item.DividerItem
import com.solderex.stocks.ui.common.item.HeaderListItem
import com.solderex.stocks.ui.common.item.RegionsListItem
import com.solderex.stocks.ui.common.item.StockListItem
import com.solderex.stocks.ui.common.item.TopStocksListItem
import com.solderex.stocks.model.Mover
import com.solderex.stocks.model.Region
import com.solderex.stocks.model.Stock
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.common.dialog.add_stock.AddStockDialog
import com.solderex.stocks.ui.common.fragment.stocks.event.UpdateChangeMode
import com.solderex.stocks.ui.common.fragment.stocks_overview.di.StocksOverviewModule
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.SwipeRefreshHelper
import com.solderex.stocks.view.recycler.item.RecyclerItem
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_stocks.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StocksOverviewFragment : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    TopStocksListItem.Listener,
    StockListItem.StockItemListener,
    RegionsListItem.Listener {

    @Inject
    lateinit var eventBus: EventBus
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Set in onCreate; every handler below assumes it is already initialised.
     */
    private lateinit var viewModel: StocksOverviewViewModel
    /**
     * Created in setupRecyclerView, so it exists only once the view has been created.
     */
    private lateinit var adapter: ItemAdapter
    private lateinit var swipeRefreshManager: SwipeRefreshHelper

    // Swipe
    override fun onRefresh() {
        viewModel.requestRefresh()
    }

    private fun setSwipeRefreshing(isRefreshing: Boolean) {
        if (isRefreshing) swipeRefreshManager.startRefreshing()
        else swipeRefreshManager.stopRefreshing()
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            // A null loading value is treated as not refreshing.
            setSwipeRefreshing(it ?: false)
        })
        viewModel.data.observe(viewLifecycleOwner, Observer {
            // Each emission replaces the whole list; a null value yields no items and shows
            // emptyView.
            showItems(buildItems(it))
        })
    }

    /**
     * Sections are added in a fixed order. For example, data with topStocks and only GAINER movers
     * gives: regions, top stocks, divider, gainers header, gainer rows, divider. The losers
     * section adds no trailing divider.
     */
    private fun buildItems(data: StocksOverviewViewModel.Data?): List<RecyclerItem> {
        val items = mutableListOf<RecyclerItem>()

        if (data?.topStocks != null) {
            // Region and carousel position are read from the view model, so both survive each
            // rebuild of the list.
            items.add(RegionsListItem(viewModel.region).apply { this.listener = this@StocksOverviewFragment })
            items.add(TopStocksListItem(data.topStocks.toTypedArray(), data.chartsData, viewModel.position)
                .apply { this.listener = this@StocksOverviewFragment })
            items.add(DividerItem())
        }

        if (data?.movers?.get(Mover.ACTIVE) != null) {
            items.add(HeaderListItem(getString(R.string.market_movers)))
            // The header is already added here, so a null lookup would leave a header and divider
            // with no rows.
            items += data.movers[Mover.ACTIVE]?.map {
                StockListItem(it).apply { this.listener = this@StocksOverviewFragment }
            } ?: listOf()
            items.add(DividerItem())
        }

        if (data?.movers?.get(Mover.GAINER) != null) {
            items.add(HeaderListItem(getString(R.string.market_gainers)))
            items += data.movers[Mover.GAINER]?.map {
                StockListItem(it).apply { this.listener = this@StocksOverviewFragment }
            } ?: listOf()
            items.add(DividerItem())
        }

        if (data?.movers?.get(Mover.LOSER) != null) {
            items.add(HeaderListItem(getString(R.string.market_losers)))
            items += data.movers[Mover.LOSER]?.map {
                StockListItem(it).apply { this.listener = this@StocksOverviewFragment }
            } ?: listOf()
        }

        if (data?.trending != null) {
            items.add(HeaderListItem(getString(R.string.trending_tickers)))
            items += data.trending.map { StockListItem(it).apply { this.listener = this@StocksOverviewFragment } }
        }

        return items
    }

    private fun showItems(items: List<RecyclerItem>) {
        adapter.setItems(items)
        // The placeholder is shown only when no section had data.
        emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun setupRecyclerView() {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
        }
        // Starts empty; rows arrive only through showItems.
        adapter = ItemAdapter(ArrayList())
        adapter.attachRecyclerView(recyclerView)
    }

    private fun setupSwipeRefresh() {
        // The helper must exist before observeViewModel runs, because the loading observer calls
        // it.
        swipeRefreshManager = SwipeRefreshHelper(swipeRefreshLayout, this@StocksOverviewFragment)
        setupRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.instance.component.stocksOverviewComponentBuilder()
            .module(StocksOverviewModule(this))
            .build().inject(this)
        // The fixed key returns the same view-model instance for this fragment across
        // configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(StocksOverviewViewModel::class.java.simpleName, StocksOverviewViewModel::class.java)
        // The view model, registered as a lifecycle observer, receives this fragment's lifecycle
        // events.
        lifecycle.addObserver(viewModel)
    }

    // Fragment
    override val titleResId = R.string.overview

    override val fragmentClass = StocksOverviewFragment::class.java

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_stocks, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSwipeRefresh()
        observeViewModel()
    }

    // Events
    override fun onStart() {
        super.onStart()
        // Registering only while the fragment is started keeps events from reaching a stopped
        // fragment.
        eventBus.register(this@StocksOverviewFragment)
    }

    override fun onStop() {
        super.onStop()
        eventBus.unregister(this@StocksOverviewFragment)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: UpdateChangeMode) {
        // Existing rows are rebound without rebuilding the list.
        adapter.notifyDataSetChanged()
    }

    override fun onAddShareClick(item: StockListItem) {
    }

    override fun onSharesClick(item: StockListItem) {
    }

    override fun onStockClick(item: StockListItem) {
        onStockSelected(item.stock)
    }

    override fun onStockLongClick(item: StockListItem) {
        AddStockDialog.newInstance(item.stock, AddStockDialog.Mode.ADD).showDialogWithTag(
            requireFragmentManager(), AddStockDialog::class.java.simpleName
        )
    }

    override fun onChangeClick(item: StockListItem) {
        // Toggles the mode in the view model, then rebinds the current rows instead of rebuilding
        // them.
        viewModel.toggleChangeMode()
        adapter.notifyDataSetChanged()
    }

    override fun onItemSelected(item: TopStocksListItem) {
        // Stored so the next rebuild in buildItems passes the same carousel position.
        viewModel.position = item.selectedIndex
    }

    override fun onStockSelected(stock: Stock) {
        val bundle = Bundle()
        // The stock goes to the details destination under this key.
        bundle.putParcelable("EXTRA_STOCK", stock)
        navigator.navigateTo(ActivityDestination.DETAILS, bundle)
    }

    override fun onRegionSelected(region: Region) {
        // The list changes only when the data observer next fires.
        viewModel.setRegion(region)
    }

    // Creates new instance for this fragment.
    companion object {

        fun newInstance(): StocksOverviewFragment {
            return StocksOverviewFragment()
        }

    }

}
