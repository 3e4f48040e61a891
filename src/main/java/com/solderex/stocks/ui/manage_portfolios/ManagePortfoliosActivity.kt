/*
 * Shows the user's portfolios in a drag-to-reorder list, with a floating button to add one, a
 * banner ad, and a per-item menu to rename, edit or delete. The view model's LiveData drives the
 * list: each emission is wrapped into PortfolioItems and diffed against what the adapter already
 * holds. When a drag ends, clearView hands the adapter's current order back to the view model to
 * be saved. Menu choices come back as an EventBus ChooseItemEvent tagged with the portfolio id, so
 * the activity listens for them only between onStart and onStop.
 */
package com.solderex.stocks.ui.manage_portfolios

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ads.admob.AdMobSmartBanner
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.common.dialog.delete_portfolio.DeletePortfolioDialog
import com.solderex.stocks.ui.common.dialog.item_chooser.ItemChooserDialog
import com.solderex.stocks.ui.common.dialog.item_chooser.event.ChooseItemEvent
import com.solderex.stocks.ui.common.dialog.portfolio_name.AddPortfolioDialog
import com.solderex.stocks.ui.common.dialog.portfolio_name.PortfolioNameDialog
import com.solderex.stocks.ui.common.item.PortfolioItem
import com.solderex.stocks.diff.PortfolioDiffCallback
import com.solderex.stocks.kotlin.color
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.ItemMoveCallback
import kotlinx.android.synthetic.main.activity_manage_portfolios.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

class ManagePortfoliosActivity : BaseActivity(), PortfolioItem.Listener {

    override val activityClass: Class<ManagePortfoliosActivity>
        get() = ManagePortfoliosActivity::class.java

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ManagePortfoliosViewModel
    private lateinit var adapter: ItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_portfolios)

        // Dagger
        App.instance.component.managePortfoliosComponentBuilder().create().inject(this)

        // viewModelFactory is lateinit, so the injection call above must run before this line or
        // reading it throws.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(ManagePortfoliosViewModel::class.java)
        lifecycle.addObserver(viewModel)

        // Views are set up before observing because the first emission calls updatePortfolios,
        // which needs the adapter to exist.
        setupViews()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so dialog choices are handled only
        // while the activity is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupViews() {
        setupToolbar()
        setupRecyclerView()
        setupAds()
        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener { _ ->
            AddPortfolioDialog.newInstance()
                .show(supportFragmentManager.beginTransaction(), AddPortfolioDialog::class.java.simpleName)
        }
    }

    private fun setupToolbar() {
        toolbar.title = ""
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val fab = findViewById<FloatingActionButton>(R.id.fab)
                // A negative dy (scrolling up) shows the button and a positive dy hides it; a dy
                // of zero leaves it as it is.
                if (dy < 0) {
                    if (!fab.isShown)
                        fab.show()
                }
                if (dy > 0) {
                    if (fab.isShown)
                        fab.hide()
                }
            }
        })
        // The adapter starts empty; the first LiveData emission fills it through the diff in
        // updatePortfolios.
        adapter = ItemAdapter(ArrayList())
        adapter.setItemTouchCallback(object : ItemMoveCallback(adapter) {
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // Persist the order left after dragging
                val portfolios = ArrayList<Portfolio>()
                // The cast holds only while the adapter contains nothing but PortfolioItems, which
                // is all updatePortfolios ever supplies.
                for (item in adapter.items) {
                    portfolios.add((item as PortfolioItem).portfolio)
                }
                viewModel.savePortfolios(portfolios)
            }
        })
        adapter.attachRecyclerView(recyclerView)
    }

    private fun setupAds() {
        val contentView = findViewById<View>(android.R.id.content)
        val adUnitId = getString(R.string.ad_unit_id_banner_manage_portfolios)
        val banner = AdMobSmartBanner(contentView, adUnitId)
        // The banner stays hidden until an ad has loaded, and observing the lifecycle lets it
        // follow this activity's lifecycle.
        banner.listener = object : AdListener() {
            override fun onAdLoaded() {
                banner.fadeIn()
            }
        }
        lifecycle.addObserver(banner)
        banner.loadAd()
    }

    private fun observeViewModel() {
        viewModel.portfolios.observe(this, Observer {
            // A null list becomes an empty one through toPortfolioItems.
            updatePortfolios(it.toPortfolioItems())
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChooseItemEvent) {
        // The dialog tag holds the portfolio id set in onItemMenuClicked; first throws if no id
        // matches, and the non-null assertion throws if no list has arrived yet.
        val portfolio = viewModel.portfolios.value!!.first { "${it.id}" == event.tag }
        // Positions follow the order of the items array in onItemMenuClicked: 0 rename, 1 edit, 2
        // delete.
        when (event.position) {
            0 -> PortfolioNameDialog.newInstance(portfolio)
                .show(supportFragmentManager.beginTransaction(), PortfolioNameDialog::class.java.simpleName)
            1 -> {
                navigator.navigateTo(ActivityDestination.EDIT_PORTFOLIO,
                    Bundle().apply { putParcelable("EXTRA_PORTFOLIO", portfolio) })
            }
            2 -> deletePortfolio(portfolio)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun updatePortfolios(portfolios: List<PortfolioItem>) {
        // A change in count, such as after an add or a delete, brings back the button even if
        // scrolling had hidden it.
        if (adapter.items.size != portfolios.size) {
            findViewById<FloatingActionButton>(R.id.fab).show()
        }
        // The diff must be computed against the old items before updateItems replaces them;
        // otherwise the new list would be compared with itself.
        val diffResult = DiffUtil.calculateDiff(
            PortfolioDiffCallback(adapter.items as List<PortfolioItem>, portfolios))
        adapter.updateItems(portfolios)
        diffResult.dispatchUpdatesTo(adapter)
    }

    /**
     * Each item gets this activity as its listener, which is how menu taps reach
     * onItemMenuClicked.
     */
    private fun List<Portfolio>?.toPortfolioItems(): List<PortfolioItem> {
        val portfolios = ArrayList<PortfolioItem>()
        this?.let {
            for (portfolio in it) {
                portfolios.add(PortfolioItem(portfolio).apply { listener = this@ManagePortfoliosActivity })
            }
        }
        return portfolios
    }

    override fun onItemMenuClicked(item: PortfolioItem) {
        val deleteItem = SpannableString(getString(R.string.action_delete))
        // The whole delete label is coloured with price_down to set it apart from the other
        // choices.
        deleteItem.setSpan(ForegroundColorSpan(color(this, R.color.price_down)),
            0, deleteItem.length, 0)
        val items = arrayOf<CharSequence>(getString(R.string.change_name),
            getString(R.string.action_edit),
            deleteItem)
        // The portfolio id becomes the fragment tag, which comes back as event.tag in onEvent.
        ItemChooserDialog.newInstance(null, items, enableCancelButton = false)
            .show(supportFragmentManager.beginTransaction(), "${item.portfolio.id}")
    }

    private fun deletePortfolio(portfolio: Portfolio) {
        // Deletion is offered only when more than one portfolio exists; with one, or with no list
        // yet (counted as 0), a toast is shown instead.
        if ((viewModel.portfolios.value?.size ?: 0) > 1) {
            DeletePortfolioDialog.newInstance(portfolio)
                .show(supportFragmentManager.beginTransaction(), DeletePortfolioDialog::class.java.simpleName)
        } else {
            Toast.makeText(this,
                R.string.message_you_must_have_at_least_one_portfolio,
                Toast.LENGTH_SHORT).show()
        }
    }
}
