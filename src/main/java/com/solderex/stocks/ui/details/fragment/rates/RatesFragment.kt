/*
 * Shows a stock's quote figures as a list of labelled rows, with a banner ad and pull-to-refresh.
 * onCreate injects through the rates subcomponent, then gets RatesViewModel and registers it as a
 * lifecycle observer. onViewCreated sets up the swipe helper, recycler and ad before observing the
 * view model. A pull calls refresh, the loading value drives the spinner, and each published stock
 * is rebuilt into rows by createItems and handed to the adapter. Equity stocks get a final row
 * that opens the statistics screen.
 */
package com.solderex.stocks.ui.details.fragment.rates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ads.admob.AdMobBanner
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.model.Quote
import com.solderex.stocks.model.Stock
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.common.item.MoreListItem
import com.solderex.stocks.ui.common.item.RateItem
import com.solderex.stocks.ui.details.DetailsType
import com.solderex.stocks.ui.details.fragment.rates.factory.RatesModule
import com.solderex.stocks.util.PriceFormatter
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.SwipeRefreshHelper
import com.solderex.stocks.view.recycler.item.RecyclerItem
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_rates.*

/**
 * Rates fragment.
 *
 */
class RatesFragment :
        BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    // Filled in by the rates subcomponent in onCreate, and read right after by the
    // ViewModelProviders lookup.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: RatesViewModel

    // UI
    private lateinit var adapter: ItemAdapter
    private lateinit var swipeRefreshManager: SwipeRefreshHelper

    override val titleResId: Int get() {
        return R.string.rates
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before viewModelFactory is read below, or the lateinit property
        // throws.
        val builder = App.instance.component.ratesComponentBuilder()
        builder.module(RatesModule(this))
        builder.build().inject(this)

        // ViewModelProviders keeps the instance across configuration changes, so the factory only
        // creates one when none is stored for this fragment.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(RatesViewModel::class.java)
        // Lets the view model's ON_START and ON_STOP handlers register and unregister it on the
        // event bus in step with this fragment.
        lifecycle.addObserver(viewModel)
    }

    // Only posts a refresh request. New data and the end of the spinner arrive later through the
    // loading and stock live data.
    override fun onRefresh() {
        viewModel.refresh()
    }

    override val fragmentClass: Class<RatesFragment> get() {
        return RatesFragment::class.java
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_rates, container, false)
    }

    // Setup must come before observing, because the observers use the lateinit adapter and swipe
    // helper.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        // Swipe Refresh Layout
        swipeRefreshManager = SwipeRefreshHelper(
            swipeRefreshLayout,
            this
        )
        setupRecycler()
        setupAds()
    }

    private fun setupRecycler() {
        recyclerView.layoutManager =
                LinearLayoutManager(context)
        recyclerView.isNestedScrollingEnabled =
                false
        adapter = ItemAdapter(arrayListOf())
        adapter.attachRecyclerView(recyclerView)
        recyclerView.scrollTo(0, 0)
    }

    private fun setupAds() {
        val adView: AdView = adMediumView
        val ad = AdMobBanner(adView)
        // Fades the banner in once an ad has loaded.
        ad.listener = BannerAdListener(ad)
        lifecycle.addObserver(ad)
        ad.loadAd()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not get duplicates. A null loading value counts as not refreshing.
        viewModel.loading.observe(viewLifecycleOwner, Observer { isRefreshing ->
            setSwipeRefreshing(isRefreshing ?: false)
        })
        // Each published stock rebuilds the whole list. A null stock gives an empty list, which
        // shows the empty view.
        viewModel.stock.observe(viewLifecycleOwner, Observer {
            updateItems(createItems(it))
        })
    }

    private fun setSwipeRefreshing(refreshing: Boolean) {
        if (refreshing) {
            swipeRefreshManager.startRefreshing()
        } else {
            swipeRefreshManager.stopRefreshing()
        }
    }

    // Adds one row for each quote figure that is neither null nor zero, in fixed order. Prices, PE
    // and EPS are formatted as prices. Volumes, market cap and supply use compact form. A contract
    // row is added when an expire date exists. The result is empty when the stock or its quote is
    // null.
    private fun createItems(stock: Stock?): List<RecyclerItem> {
        val result = ArrayList<RecyclerItem>()

        if (stock == null) return result
        if (stock.quote == null) return result

        // The quote was checked for null just above.
        with(stock.quote!!) {
            // Previous close
            addDoubleItem(result, regularMarketPreviousClose, R.string.chart_previous_close)
            // Days open
            addDoubleItem(result, regularMarketOpen, R.string.chart_days_open)
            // Bid
            addDoubleItem(result, bid, R.string.chart_bid)
            // Ask
            addDoubleItem(result, ask, R.string.chart_ask)
            // Days low
            addDoubleItem(result, regularMarketDayLow, R.string.chart_days_low)
            // Days high
            addDoubleItem(result, regularMarketDayHigh, R.string.chart_days_high)
            // Year low
            addDoubleItem(result, fiftyTwoWeekLow, R.string.chart_year_low)
            // Year high
            addDoubleItem(result, fiftyTwoWeekHigh, R.string.chart_year_high)
            // Volume
            addLongItem(result, regularMarketVolume, R.string.chart_volume)
            // Avg. volume
            addLongItem(result, averageDailyVolume3Month, R.string.chart_avg_volume)
            // Volume 24 Hr
            addLongItem(result, volume24Hr, R.string.chart_volume_24)
            // Volume 24 Hr Total
            addLongItem(result, volumeAllCurrencies, R.string.chart_volume_24_total)
            // Market Cap
            addLongItem(result, marketCap, R.string.chart_market_cap)
            // Circulating supply
            addLongItem(result, circulatingSupply, R.string.chart_circulating_supply)
            // PE Ratio
            addDoubleItem(result, trailingPE, R.string.chart_pe_ratio)
            // EPS (TTM)
            addDoubleItem(result, epsTrailingTwelveMonths, R.string.chart_esp)
            // Contract
            if (expireDate != null) {
                // Added only when expireDate is set, but shows the formatted expireDateText.
                result.add(
                    RateItem(
                        getString(R.string.chart_contract),
                        expireDateText!!
                    )
                )
            }
        }

        // Identity check on the enum. Only equities get the More row that opens statistics.
        if (stock.type === Quote.Type.EQUITY) {
            result.add(MoreListItem {
                navigateToStatistics(
                    stock
                )
            })
        }

        return result
    }

    // An empty list shows the empty view and hides the ad container. A non-empty list does the
    // reverse. The ad container is reached with ?., so a layout without it is skipped.
    private fun updateItems(items: List<RecyclerItem>) {
        adapter.setItems(items)
        if (items.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            adMediumContainer?.visibility =
                View.GONE
        } else {
            emptyView.visibility = View.GONE
            adMediumContainer?.visibility =
                View.VISIBLE
        }
    }

    // Drops both null and exactly 0.0, so a missing figure and a zero give no row. For example,
    // bid 0.0 adds nothing, while bid 12.5 adds a Bid row formatted by formatPrice.
    @Suppress("SameParameterValue")
    private fun addDoubleItem(
            list: ArrayList<RecyclerItem>,
            value: Double?, @StringRes nameRes: Int
    ) {
        value?.let {
            if (it != 0.0) {
                list.add(
                    RateItem(
                        getString(nameRes),
                        PriceFormatter.formatPrice(it, true, false)
                    )
                )
            }
        }
    }

    // Applies the same null and zero filtering to Long values, but converts to Double and formats
    // compactly. For example, a volume of 0 is dropped.
    @Suppress("SameParameterValue")
    private fun addLongItem(
            list: ArrayList<RecyclerItem>,
            value: Long?, @StringRes nameRes: Int
    ) {
        value?.let {
            if (it != 0L) {
                list.add(
                    RateItem(
                        getString(nameRes),
                        PriceFormatter.formatCompact(it.toDouble())
                    )
                )
            }
        }
    }

    // Opens the details activity in statistics mode, passing the DetailsType ordinal and the stock
    // as a Parcelable.
    private fun navigateToStatistics(stock: Stock?) {
        navigator.navigateTo(
            ActivityDestination.DETAILS_TYPE,
            Bundle().apply {
                putInt("EXTRA_DETAILS_TYPE", DetailsType.STATISTICS.ordinal)
                putParcelable("EXTRA_STOCK", stock)
            }
        )
    }

    companion object {

        /**
         * The stock goes in the arguments under ARG_STOCK, which survive fragment recreation,
         * unlike constructor parameters.
         */
        fun newInstance(stock: Stock): RatesFragment {
            val args = Bundle()
            args.putParcelable("ARG_STOCK", stock)
            val fragment = RatesFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Fades the banner in only after an ad loads successfully.
    private class BannerAdListener(private val banner: AdMobBanner) : AdListener() {

        override fun onAdLoaded() {
            banner.fadeIn()
        }
    }
}
