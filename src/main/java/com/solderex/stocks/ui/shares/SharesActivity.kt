/*
 * Shows a stock's trades as a list grouped under date headers, with a banner ad and a button that
 * opens the add-share screen. onCreate builds the Dagger subcomponent, injects the factory,
 * obtains SharesViewModel and observes its shares; each emission rebuilds the whole item list and
 * swaps it into the adapter. Tapping a share opens the same add-share screen with its id, and a
 * long press offers deleting it or all shares. Sell items can also carry a shortfall amount
 * computed by PerformanceCalculator.
 */
package com.solderex.stocks.ui.shares

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdListener
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ads.admob.AdMobSmartBanner
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.kotlin.isNullOrEmpty
import com.solderex.stocks.model.Share
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.common.item.DividerItem
import com.solderex.stocks.ui.common.item.HeaderListItem
import com.solderex.stocks.ui.common.item.ShareHeaderListItem
import com.solderex.stocks.ui.common.item.ShareListItem
import com.solderex.stocks.ui.shares.module.SharesModule
import com.solderex.stocks.util.PerformanceCalculator
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_shares.*

class SharesActivity : BaseActivity(), ShareListItem.ShareClickListener {

    companion object {
        /**
         * Key under which the stock is put in the bundle; the methods below write the same literal
         * instead of this constant.
         */
        const val EXTRA_STOCK = "EXTRA_STOCK"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: SharesViewModel
    private lateinit var adapter: ItemAdapter

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Starts empty; observeShares fills it through showItems.
        adapter = ItemAdapter(ArrayList())
        adapter.attachRecyclerView(recyclerView)
    }

    private fun setupToolbar() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupViews() {
        setupToolbar()
        setupRecyclerView()
        setupAdView()
        fab.setOnClickListener {
            openAddShareScreen()
        }
    }

    private fun openAddShareScreen() {
        Bundle().apply {
            val stock = viewModel.stock
            // The stock is sent with the current shares attached; this may be null if no shares
            // have been emitted yet.
            stock.shares = viewModel.shares.value
            putParcelable("EXTRA_STOCK", stock)
            navigator.navigateTo(
                ActivityDestination.ADD_SHARE,
                this
            )
        }
    }

    private fun setupAdView() {
        val bannerAdView = findViewById<View>(android.R.id.content)
        val adsBanner = AdMobSmartBanner(
            bannerAdView,
            getString(R.string.ad_unit_id_banner_shares)
        )
        adsBanner.listener = object : AdListener() {
            override fun onAdLoaded() {
                adsBanner.fadeIn()
            }
        }
        lifecycle.addObserver(adsBanner)
        adsBanner.loadAd()
    }

    private fun observeShares() {
        viewModel.shares.observe(this, Observer<List<Share>> {
            showItems(createListItems(it))
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shares)
        val builder = App.instance.component.sharesComponentBuilder()
        builder.module(SharesModule(this))
        // Injection must finish before viewModelFactory is read on the next line.
        builder.build().inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SharesViewModel::class.java)
        lifecycle.addObserver(viewModel)
        // The view model is ready before the views, as the fab click reads it.
        setupViews()
        observeShares()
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

    override val activityClass: Class<SharesActivity> get() {
        return SharesActivity::class.java
    }

    private fun createListItems(shares: List<Share>?): List<RecyclerItem> {
        val items = mutableListOf<RecyclerItem>()

        // No shares yields an empty list, which shows the empty view in showItems.
        if (shares.isNullOrEmpty()) {
            return items
        }

        items.add(ShareHeaderListItem())

        var currentYear: Int? = null
        var currentDayOfYear: Int? = null
        val calendar = GregorianCalendar()

        // Expects the shares newest first: a header is added only when the day or year drops. For
        // example, two trades on 5 March share one header, and a following trade on 3 March opens
        // a new one.
        for (share in shares!!) {

            calendar.timeInMillis = share.tradeDate
            // Day of year alone repeats across years, so the year is tracked too.
            val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
            val year = calendar.get(Calendar.YEAR)

            // A date header starts each earlier trade day
            if (currentYear == null || currentDayOfYear == null
                || year < currentYear || dayOfYear < currentDayOfYear
            ) {
                items.add(DividerItem())
                items.add(HeaderListItem(formatDate(share.tradeDate)))
            }

            // The amount starts at 0.0 and is set in the pass below.
            items.add(ShareListItem(share, 0.0, viewModel.currency).apply {
                listener = this@SharesActivity
            })

            currentYear = year
            currentDayOfYear = dayOfYear
        }

        // Set to false once a shortfall is kept, so at most one sell item shows a nonzero amount.
        var needShortfall = true

        // Visits share items from the end of the list. With newest-first order, for example [sell
        // C, buy B, sell A], sell A is checked first. Only it can keep a negative quantity, and every
        // other item gets 0.
        items.filter { it.type == ViewType.SHARE }
            .reversed()
            .forEach { it ->
                val shareItem = it as ShareListItem
                var quantity = PerformanceCalculator.quantityUntil(shareItem.share, shares)

                // The quantity is kept only for the first sell item with a negative sum
                if (needShortfall && shareItem.share.isSell && quantity < 0) {
                    needShortfall = false
                } else {
                    quantity = 0.0
                }
                shareItem.amount = quantity
            }

        return items
    }

    private fun showItems(items: List<RecyclerItem>) {
        adapter.setItems(items)
        // The empty view shows only when the list has no items at all, since any share also adds
        // header items.
        emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onShareLongClick(item: ShareListItem) {
        val options = arrayOf(getString(R.string.action_delete), getString(R.string.action_delete_all))
        AlertDialog.Builder(this)
            .setItems(
            options
        ) { _, which ->
            when (which) {
                // Indices follow the order of the options array: 0 deletes this share, 1 calls
                // removeShares.
                0 -> viewModel.removeShare(item.share)
                1 -> viewModel.removeShares()
            }
        }
        .show()
    }

    private fun formatDate(date: Long): String {
        // The locale string must contain a hyphen, as in "en-US", which gives language en and
        // country US; without one, localeParts[1] throws.
        val localeParts = getString(R.string.locale).split("-")
        val locale = Locale(
            localeParts[0],
            localeParts[1]
        )
        val dateFormat = SimpleDateFormat("dd MMMM yyyy", locale)
        return dateFormat.format(Date(date))
    }

    override fun onShareClick(item: ShareListItem) {
        Bundle().apply {
            // Same payload as the add-share screen, plus the share id under EXTRA_SHARE_ID.
            putLong("EXTRA_SHARE_ID", item.share.id)
            val stock = viewModel.stock
            stock.shares = viewModel.shares.value
            putParcelable("EXTRA_STOCK", stock)
            navigator.navigateTo(
                ActivityDestination.ADD_SHARE,
                this
            )
        }
    }
}
