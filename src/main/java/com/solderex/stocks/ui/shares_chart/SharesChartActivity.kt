/*
 * Shows the shares, split into chart items from the view model, as a pie chart and as a list.
 * onCreate injects dependencies, obtains the view model, builds the views and only then
 * subscribes, because the observer writes to the chart helper and adapter made in initViews. Each
 * emission feeds the chart and rebuilds the list as a header with the summed value plus one row
 * per item. The header opens a chart-type chooser, and a row opens that stock's details.
 */
package com.solderex.stocks.ui.shares_chart

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.gms.ads.AdListener
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ads.admob.AdMobSmartBanner
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.chart2.PieChartHelper
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.ui.common.item.SharesChartListItem
import com.solderex.stocks.ui.common.item.SharesChartHeaderListItem
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.common.dialog.item_chooser.ItemChooserDialog
import com.solderex.stocks.ui.shares_chart.di.SharesChartModule
import com.solderex.stocks.ui.shares_chart.model.ChartItemData
import com.solderex.stocks.ui.shares_chart.model.ChartType as ChartType2
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.RecyclerItem
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_shares_chart.*

class SharesChartActivity : BaseActivity(), SharesChartListItem.SharesChartClickListener,
    SharesChartHeaderListItem.ChartHeaderListener {

    companion object {

    }

    override val activityClass = SharesChartActivity::class.java

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: SharesChartViewModel

    @Inject
    lateinit var preferences: Settings

    private lateinit var adapter: ItemAdapter
    private lateinit var chartManager: PieChartHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shares_chart)

        // Injection must finish before the next statement, which reads the injected factory.
        App.instance.component
            .sharesChartComponentBuilder()
            .module(SharesChartModule(this))
            .build()
            .inject(this)

        viewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(SharesChartViewModel::class.java)
        lifecycle.addObserver(viewModel)

        initViews()
        observeViewModel()
    }

    private fun initViews() {
        setupToolbar()
        setupRecyclerView()

        // Must be assigned before observeViewModel(), because the observer writes
        // chartManager.items.
        chartManager = PieChartHelper(pieChart, preferences.theme)

        setupAds()
    }

    private fun setupAds() {
        // The banner attaches to the root content view and fades in only after an ad has loaded.
        val bannerAd = AdMobSmartBanner(
            findViewById(android.R.id.content),
            getString(R.string.ad_unit_id_banner_shares_chart)
        )
        bannerAd.listener = object : AdListener() {
            override fun onAdLoaded() {
                bannerAd.fadeIn()
            }
        }
        lifecycle.addObserver(bannerAd)
        bannerAd.loadAd()
    }

    private fun setupToolbar() {
        toolbar.title = ""
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.isNestedScrollingEnabled = false
        adapter = ItemAdapter(ArrayList())
        adapter.attachRecyclerView(recyclerView)
    }

    private fun observeViewModel() {
        // Every emission replaces both the chart data and the whole list; a null list yields no
        // rows and shows the empty view.
        viewModel.items.observe(this, Observer {
            chartManager.setItems(it)
            updateAdapter(buildChartItems(it))
        })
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

    private fun updateAdapter(items: List<RecyclerItem>) {
        adapter.setItems(items)
        // A non-null list always gets a header, even when it is empty, so the empty view appears
        // only when the data is null.
        emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun buildChartItems(items: List<ChartItemData>?): List<RecyclerItem> {
        val list: MutableList<RecyclerItem> = mutableListOf()
        items ?: return list

        val chartType = viewModel.chartType
        // Example: values 100, 250 and 50 give a header total of 400; an empty list gives 0.
        val totalValue = items.map { it.value }.sum()

        // The header comes first and reports mode clicks; each following row reports its own
        // click, and both go back to this activity.
        list += SharesChartHeaderListItem(chartType, totalValue, viewModel.portfolio).apply {
            listener = this@SharesChartActivity
        }

        list += items.map {
            SharesChartListItem(it, viewModel.portfolio).apply {
                listener = this@SharesChartActivity
            }
        }

        return list
    }

    override fun onModeClick() {
        // Offers one label per ChartType value in declaration order, with null as the first
        // argument.
        ItemChooserDialog.newInstance(
            null,
            ChartType2.values().map {
                getString(it.labelResId)
            }.toTypedArray()
        ).showDialog(supportFragmentManager)
    }

    override fun onClick(item: SharesChartListItem) {
        val args = Bundle()
        // Puts the row's stock into the bundle that the navigator hands to the details
        // destination.
        args.putParcelable("EXTRA_STOCK", item.data.stock)
        navigator.navigateTo(ActivityDestination.DETAILS, args)
    }
}
