/*
 * Search screen that sends each query typed into the toolbar SearchView to SearchViewModel. It
 * turns the view model's stocks data into rows of help text, search results and trending tickers,
 * shown through an ItemAdapter. The loading data drives the swipe-refresh spinner, and swipe,
 * reconnect and disconnect events are forwarded to the view model. onCreate must inject, fetch the
 * view model and build the views before observing, because the observers use fields set in those
 * steps. A tap on a row opens the stock's details, and a long press opens the add-stock dialog.
 */
package com.solderex.stocks.ui.search

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.AdListener
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ads.admob.AdMobSmartBanner
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.base.activity.NetworkManager
import com.solderex.stocks.connectivity.ConnectivityBanner
import com.solderex.stocks.ui.common.item.DividerItem
import com.solderex.stocks.ui.common.item.HeaderListItem
import com.solderex.stocks.ui.common.item.HelpListItem
import com.solderex.stocks.ui.common.item.SearchStockListItem
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.common.dialog.add_stock.AddStockDialog
import com.solderex.stocks.ui.search.di.SearchModule
import com.solderex.stocks.kotlin.isNullOrEmpty
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.SwipeRefreshHelper
import com.solderex.stocks.view.recycler.item.RecyclerItem
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseActivity(),
    SearchView.OnQueryTextListener,
    SwipeRefreshLayout.OnRefreshListener,
    ConnectivityBanner.NoConnectivityCallback,
    NetworkManager.NetworkListener,
    SearchStockListItem.Listener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: SearchViewModel

    override val activityClass = SearchActivity::class.java

    private var searchView: SearchView? = null

    private lateinit var adapter: ItemAdapter
    private lateinit var swipeRefreshManager: SwipeRefreshHelper
    private lateinit var networkSnackbar: ConnectivityBanner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        App.instance.component.searchComponentBuilder()
            .module(SearchModule(this))
            .build().inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(SearchViewModel::class.java)
        lifecycle.addObserver(viewModel)
        // initViews must come before observeViewModel, since the observers use adapter and
        // swipeRefreshManager, and reading a lateinit before it is set throws.
        initViews()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        initSearchView()
        // The update is started only after the SearchView has been set up from the inflated menu.
        viewModel.update(true)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        networkSnackbar.refresh()
    }

    override fun onStart() {
        super.onStart()
        // Listeners are added in onStart and removed in onStop, so connectivity callbacks only
        // reach this activity while it is started.
        networkManager.addListener(this)
        networkManager.addListener(networkSnackbar)
    }

    override fun onStop() {
        super.onStop()
        networkManager.removeListener(this)
        networkManager.removeListener(networkSnackbar)
    }

    // SearchView.OnQueryTextListener
    override fun onQueryTextChange(query: String?): Boolean {
        // A null query returns false, meaning not handled. Any non-null text, including an empty
        // one, goes to the view model.
        return if (query != null) {
            viewModel.updateQuery(query)
            true
        } else false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning true consumes the submit and skips SearchView's default submit handling,
        // because results already follow each text change.
        return true
    }

    // SwipeRefreshLayout.OnRefreshListener
    override fun onRefresh() {
        viewModel.refresh()
    }

    override fun onConnected() {
        viewModel.reload()
    }

    override fun onDisconnected() {
        // A lost connection calls the view model's onStop directly, outside the lifecycle events
        // it also observes.
        viewModel.onStop()
    }

    // SearchStockListItem.Listener
    override fun onClick(item: SearchStockListItem) {
        // The details destination has to read the stock under this same "EXTRA_STOCK" key.
        navigator.navigateTo(ActivityDestination.DETAILS, Bundle().apply {
            putParcelable("EXTRA_STOCK", item.stock)
        })
    }

    // SearchStockListItem.Listener
    override fun onLongClick(item: SearchStockListItem) {
        AddStockDialog
            .newInstance(item.stock, AddStockDialog.Mode.ADD)
            .showDialog(supportFragmentManager)
    }

    private fun initViews() {
        initToolbar()
        initRecyclerView()
        // This activity is passed as the refresh listener, so a swipe reaches onRefresh.
        swipeRefreshManager = SwipeRefreshHelper(swipeRefreshLayout, this)
        networkSnackbar = ConnectivityBanner(coordinatorLayout, this)
        setupAds()
    }

    private fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = ItemAdapter(ArrayList())
        adapter.attachRecyclerView(recyclerView)
    }

    private fun initToolbar() {
        // The toolbar title is left blank because toolbarTitleTextView shows the title and is
        // hidden while search is open.
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun observeViewModel() {
        viewModel.loading.observe(this, Observer {
            setRefreshing(it ?: false)
        })
        viewModel.stocks.observe(this, Observer {
            showItems(buildItems(it))
        })
    }

    private fun setupAds() {
        val container = findViewById<View>(android.R.id.content)
        // The banner is placed on the root content view and only fades in after an ad has loaded.
        val adView = AdMobSmartBanner(container, getString(R.string.ad_unit_id_banner_search))
        adView.listener = object : AdListener() {
            override fun onAdLoaded() {
                adView.fadeIn()
            }
        }
        lifecycle.addObserver(adView)
        adView.loadAd()
    }

    private fun initSearchView() {
        val menuItem = toolbar.menu.findItem(R.id.action_search)
        val sv = menuItem.actionView as SearchView
        searchView = sv
        sv.apply {
            imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
            // Int.MAX_VALUE lets the expanded SearchView fill the toolbar's width.
            maxWidth = Int.MAX_VALUE
            findViewById<View>(R.id.search_plate)?.setBackgroundColor(Color.TRANSPARENT)
            // This restores the view model's query when the menu is created again. With submit set
            // to false, nothing is submitted.
            if (viewModel.query.isNotEmpty()) {
                setQuery(viewModel.query, false)
            }
            // The listener is attached after setQuery, so restoring the query does not call
            // onQueryTextChange.
            setOnQueryTextListener(this@SearchActivity)
            setOnSearchClickListener {
                toolbarTitleTextView.visibility = View.GONE
            }
            // Returning false keeps SearchView's own close handling. The list is rebuilt from the
            // latest stocks 500 ms later, after the view has collapsed, so buildItems drops the
            // results section.
            setOnCloseListener {
                toolbarTitleTextView.visibility = View.VISIBLE
                Handler().postDelayed({
                    showItems(buildItems(viewModel.stocks.value))
                }, 500)
                false
            }
            // The SearchView opens expanded, so the field is ready for typing as soon as the
            // screen appears.
            isIconified = false
        }
    }

    private fun showItems(items: List<RecyclerItem>) {
        adapter.setItems(items)
    }

    // Rows are built in order: help text and a divider when the query is empty, the results
    // section while search is open, then trending. For example, with query "ap", 3 results, 2
    // trending stocks and an open search, the list is header, 3 rows, divider, trending header and
    // 2 rows, 8 items in all. When collapsed, only the 3 trending items remain. Null data gives an
    // empty list, which clears the adapter.
    private fun buildItems(results: SearchViewModel.Data?): List<RecyclerItem> {
        return mutableListOf<RecyclerItem>().apply {
            if (results == null) return@apply

            if (viewModel.query.isEmpty()) {
                add(HelpListItem(getString(R.string.search_instruction)))
                add(DividerItem())
            }

            // "!= true" also counts a null searchView, before the menu exists, as open, so results
            // are shown.
            if (searchView?.isIconified != true) {
                add(
                    HeaderListItem(
                        getString(R.string.search_results, results.searchStocks?.size?.toString() ?: 0)
                    )
                )
                results.searchStocks?.forEach {
                    // Each row also gets the current query along with its stock.
                    add(SearchStockListItem(it, viewModel.query).apply {
                        listener = this@SearchActivity
                    })
                }
                if (!results.trendingStocks.isNullOrEmpty()) {
                    add(DividerItem())
                }
            }

            if (!results.trendingStocks.isNullOrEmpty()) {
                add(HeaderListItem(getString(R.string.trending_tickers)))
                results.trendingStocks?.forEach {
                    add(SearchStockListItem(it, viewModel.query).apply {
                        listener = this@SearchActivity
                    })
                }
            }
        }
    }

    private fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            swipeRefreshManager.startRefreshing()
        } else {
            swipeRefreshManager.stopRefreshing()
        }
    }
}
