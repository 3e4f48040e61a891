/*
 * Screen for editing one portfolio: renaming it, choosing its sort type and currency, adding
 * stocks through search, reordering stocks by drag, and deleting the portfolio. onCreate builds
 * the DI subcomponent, injects the factory, obtains the view model, then wires the views and
 * LiveData observers. Portfolio and stock data flow from the view model into the header buttons
 * and into the adapter through toStockItems and updateAdapter. A finished drag writes the new
 * order back through saveStocks. Deleting a portfolio happens in a dialog, and this screen learns
 * of it through an EventBus DeletePortfolioEvent, which it receives only between onStart and
 * onStop.
 */
package com.solderex.stocks.ui.edit_portfolio

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ads.admob.AdMobSmartBanner
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.ui.common.item.DraggableStockListItem
import com.solderex.stocks.diff.StockDiffCallback
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.StockSortType
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.common.dialog.delete_portfolio.DeletePortfolioDialog
import com.solderex.stocks.ui.common.dialog.delete_portfolio.event.DeletePortfolioEvent
import com.solderex.stocks.ui.common.dialog.item_chooser.ItemChooserDialog
import com.solderex.stocks.ui.common.dialog.portfolio_name.PortfolioNameDialog
import com.solderex.stocks.ui.common.dialog.search_currency.SearchCurrencyDialog
import com.solderex.stocks.ui.common.dialog.stock_menu.StockMenuDialog
import com.solderex.stocks.ui.edit_portfolio.di.EditPortfolioModule
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.ItemMoveCallback
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_edit_portfolio.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditPortfolioActivity : BaseActivity(), DraggableStockListItem.Listener {

    /**
     * Set by inject in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: EditPortfolioViewModel

    private lateinit var adapter: ItemAdapter

    override val activityClass: Class<EditPortfolioActivity>
        get() = EditPortfolioActivity::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_portfolio)

        // Must run before the ViewModelProviders call below, because that call reads the injected
        // lateinit factory.
        App.instance.component
            .editPortfolioComponentBuilder()
            .module(EditPortfolioModule(this))
            .build()
            .inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(EditPortfolioViewModel::class.java)

        // Registers the view model for this activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        // Views go first so the lateinit adapter exists before the stocks observer can call
        // updateAdapter.
        setupViews()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_portfolio, menu)
        return true
    }

    /**
     * Delivered on the main thread for a deleted portfolio; this screen closes only when the
     * deleted portfolio's id matches the one being edited.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeletePortfolioEvent) {
        if (event.portfolio.id == viewModel.portfolioId) {
            onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_remove -> {
                confirmDeletePortfolio()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Pairs with the unregister in onStop, so no events arrive while the activity is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /* DraggableStockListItem.Listener */

    override fun onMenuClick(item: DraggableStockListItem) {
        StockMenuDialog.newInstance(item.stock).show(
            supportFragmentManager,
            StockMenuDialog::class.java.simpleName
        )
    }

    /**
     * The click, long-click and delete callbacks do nothing on this screen; only the menu button
     * reacts.
     */
    override fun onItemClick(item: DraggableStockListItem) {}

    override fun onItemLongClick(item: DraggableStockListItem) {}

    override fun onDeleteClick(item: DraggableStockListItem) {}

    companion object {

    }

    private fun setupRecyclerView() {
        emptyMessageTextView.setText(R.string.your_portfolio_is_empty)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A negative dy (scrolling back toward the top) shows the FAB and a positive dy
                // hides it; the isShown checks skip calls while the FAB is already in the wanted
                // state.
                if (dy < 0 && !fab.isShown) {
                    fab.show()
                } else if (dy > 0 && fab.isShown) {
                    fab.hide()
                }
            }
        })
        adapter = ItemAdapter(mutableListOf<DraggableStockListItem>())
        adapter.setItemTouchCallback(object : ItemMoveCallback(adapter) {
            // Runs when a drag gesture ends and saves the adapter's whole current order; the cast
            // assumes every adapter item is a DraggableStockListItem.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewModel.saveStocks(adapter.items.map { (it as DraggableStockListItem).stock })
            }
        })
        adapter.attachRecyclerView(recyclerView)
    }

    private fun setupToolbar() {
        // The default title is blanked because the portfolio name is shown in nameTextView
        // instead.
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupNameListener() {
        nameTextView.setOnClickListener {
            // Throws if the portfolio LiveData has no value yet.
            PortfolioNameDialog.newInstance(viewModel.portfolio.value!!)
                .show(supportFragmentManager, PortfolioNameDialog::class.java.simpleName)
        }
    }

    private fun setupViews() {
        setupToolbar()
        setupRecyclerView()
        setupNameListener()
        setupAds()

        sortButton.setOnClickListener {
            // Options are every StockSortType in declaration order, so a list index equals an
            // ordinal; the preselected index is the current sort type's ordinal, or -1 while the
            // portfolio is not loaded.
            ItemChooserDialog.newInstance(
                getString(R.string.sort),
                StockSortType.values().map<StockSortType, CharSequence> {
                    getString(it.nameRes)
                }.toTypedArray(),
                viewModel.portfolio.value?.sortType?.ordinal ?: -1
            ).show(supportFragmentManager, ItemChooserDialog::class.java.simpleName)
        }
        currencyButton.setOnClickListener {
            SearchCurrencyDialog.newInstance()
                .show(supportFragmentManager, SearchCurrencyDialog::class.java.simpleName)
        }
        fab.setOnClickListener {
            val extras = Bundle().apply {
                // The portfolio goes under the "EXTRA_PORTFOLIO" key and may be null if it has not
                // loaded yet.
                putParcelable("EXTRA_PORTFOLIO", viewModel.portfolio.value)
            }
            navigator.navigateTo(ActivityDestination.SEARCH, extras)
        }
    }

    private fun observeViewModel() {
        viewModel.portfolio.observe(this, Observer {
            // A null portfolio leaves the name, sort and currency views unchanged.
            it?.apply {
                nameTextView.setText(this.name)
                sortButton.setText(this.sortType.nameRes)
                currencyButton.text = this.currency
            }
        })
        viewModel.stocks.observe(this, Observer {
            // A null list becomes an empty item list, and null entries are dropped before
            // conversion.
            updateAdapter(toStockItems(it?.filterNotNull()))
        })
    }

    private fun confirmDeletePortfolio() {
        // Deletion is offered only when another portfolio would remain; for example, a count of 1
        // shows the toast instead.
        if (viewModel.portfolioCount > 1) {
            DeletePortfolioDialog.newInstance(viewModel.portfolio.value!!)
                .show(supportFragmentManager, DeletePortfolioDialog::class.java.simpleName)
        } else {
            Toast.makeText(
                this@EditPortfolioActivity,
                R.string.message_you_must_have_at_least_one_portfolio,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun setupAds() {
        // The banner is attached to the content root; as a lifecycle observer it follows this
        // activity, and its listener fades it in once the ad loads.
        AdMobSmartBanner(findViewById<View>(android.R.id.content), getString(R.string.ad_unit_id_banner_edit_portfolio)).apply {
            listener = BannerAdListener(this)
            lifecycle.addObserver(this)
            loadAd()
        }
    }

    private fun toStockItems(stocks: List<Stock>?): List<DraggableStockListItem> {
        val items = mutableListOf<DraggableStockListItem>()
        if (stocks == null) return items
        // Dragging is enabled only for the NONE sort type; when the portfolio is null the
        // comparison is false, so the items are not draggable.
        val isDraggable = viewModel.portfolio.value?.sortType == StockSortType.NONE

        stocks.forEach {
            items.add(
                DraggableStockListItem(it, isDraggable, false, false, true)
                .apply { listener = this@EditPortfolioActivity }
            )
        }

        return items
    }

    private fun updateAdapter(items: List<DraggableStockListItem>) {
        // A size change, for example 3 items becoming 4 after an add, brings the FAB back even if
        // scrolling had hidden it.
        if (adapter.items.size != items.size) {
            fab.show()
        }
        // The diff must be computed against the old items before updateItems replaces them, and it
        // is dispatched only afterwards so the adapter reports changes against the new list.
        val diffResult = DiffUtil.calculateDiff(
            StockDiffCallback(adapter.items as List<DraggableStockListItem>, items)
        )
        adapter.updateItems(items)
        diffResult.dispatchUpdatesTo(adapter)
        // The empty message shows only when the new list has no items.
        emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }
}
