/*
 * Shows the details screen for one stock: a header with price, change and market status, a tabbed
 * pager of per-stock fragments, a banner ad and a connectivity banner. onCreate injects
 * dependencies through the application's details subcomponent, gets DetailsViewModel and registers
 * it as a lifecycle observer. It then builds the views from the stock the view model already holds
 * and subscribes to later updates. Each stock emission rebinds the price, the change, the market
 * state and the pre/post-market row. Network listeners are registered only between onStart and
 * onStop: a reconnect triggers a quiet refresh and a disconnect clears the view model.
 */
package com.solderex.stocks.ui.details

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.AdListener
import com.google.android.material.tabs.TabLayout
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.ads.admob.AdMobSmartBanner
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.base.activity.NetworkManager
import com.solderex.stocks.connectivity.ConnectivityBanner
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.news.source.MsnNewsCategory
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.model.MarketState
import com.solderex.stocks.model.Quote
import com.solderex.stocks.model.Stock
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.add_alert.AddAlertActivity
import com.solderex.stocks.ui.common.dialog.add_stock.AddStockDialog
import com.solderex.stocks.ui.common.fragment.news.NewsCategory
import com.solderex.stocks.ui.common.fragment.news.NewsFragment
import com.solderex.stocks.ui.common.fragment.news.titles.NewsTitles
import com.solderex.stocks.ui.details.fragment.analysis.AnalysisFragment
import com.solderex.stocks.ui.details.fragment.chart.ChartFragment
import com.solderex.stocks.ui.details.fragment.dividends.DividendsFragment
import com.solderex.stocks.ui.details.fragment.financials.FinancialsFragment
import com.solderex.stocks.ui.details.fragment.profile.ProfileFragment
import com.solderex.stocks.ui.details.fragment.rates.RatesFragment
import com.solderex.stocks.ui.details.injection.DetailsModule
import com.solderex.stocks.util.PriceFormatter
import com.solderex.stocks.util.StockIcons
import com.solderex.stocks.util.StockViewBinder
import com.solderex.stocks.util.TimeUtils
import com.solderex.stocks.ui.pager.DetailsPagerAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class DetailsActivity : BaseActivity(), ConnectivityBanner.NoConnectivityCallback,
    NetworkManager.NetworkListener {

    /**
     * Supplied by the details subcomponent and must be injected before the view model is requested
     * in onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: DetailsViewModel

    private lateinit var networkSnackbar: ConnectivityBanner

    @Inject
    lateinit var preferences: Settings

    /**
     * The order matters. Injection must come before the ViewModelProviders lookup, and setupViews
     * reads viewModel.stock.value with a non-null assertion, so a stock must already be present
     * when the view model is obtained or this throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details)
        // Main Di
        val builder = App.instance.component.detailsComponentBuilder()
        builder.module(DetailsModule(this))
        builder.build().inject(this)
        // ViewModelProviders returns the same instance across configuration changes of this
        // activity, so the loaded stock survives rotation.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[DetailsViewModel::class.java]
        lifecycle.addObserver(viewModel)

        setupViews()
        // LiveData delivers the current value only once the activity is started. The first call to
        // bindPostMarket therefore happens after onStart, not here.
        observeStock()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_details, menu)
        return true
    }

    /**
     * Each handled item returns true to consume the event, and anything else goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_refresh -> {
                viewModel.refresh()
                return true
            }
            R.id.action_add_alert -> {
                val extras = Bundle().apply {
                    // The add-alert screen receives the current stock as a Parcelable under
                    // AddAlertActivity.stockKey.
                    putParcelable(AddAlertActivity.stockKey, viewModel.stock.value)
                }
                navigator.navigateTo(ActivityDestination.ADD_ALERT, extras)
            }
            R.id.action_add_to_portfolio -> {
                // Opens the portfolio dialog in ADD mode for the current stock; the non-null
                // assertion throws if no stock is loaded.
                AddStockDialog.newInstance(viewModel.stock.value!!, AddStockDialog.Mode.ADD)
                    .showDialog(supportFragmentManager)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs once, from onCreate. The connectivity banner is attached to the coordinator layout, and
     * the header is bound from the initial stock snapshot before any update arrives.
     */
    private fun setupViews() {
        val coordinatorLayout = findViewById<CoordinatorLayout>(ViewIds.coordinatorLayout)
        networkSnackbar = ConnectivityBanner(coordinatorLayout, this)
        val stock = viewModel.stock.value!!
        setupToolbar(stock)
        setupViewPager()
        bindPrice(stock)
        bindChange(stock)
        bindMarketState(stock)
        setupAds()
    }

    private fun setupToolbar(stock: Stock) {
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A zero inset keeps the title block right next to the up arrow.
        findViewById<Toolbar>(ViewIds.toolbar).setContentInsetStartWithNavigation(0)
        findViewById<TextView>(ViewIds.toolbarTitleTextView).text = stock.displayName
        findViewById<TextView>(ViewIds.toolbarSubtitleTextView).text = stock.label
        StockIcons.bindIcon(findViewById<FrameLayout>(ViewIds.iconContainer), stock)
    }

    /**
     * The tabs depend on the stock type. Every stock gets chart, rates and news. Equities also get
     * financials, dividends and profile, and analysis only when the symbol has no dot. For
     * example, an EQUITY "AAPL" gets seven tabs, an EQUITY "BMW.DE" gets six, and a cryptocurrency
     * gets three.
     */
    private fun setupViewPager() {
        val stock = viewModel.stock.value!!
        val fragments = mutableListOf<BaseFragment>().apply {
            add(ChartFragment.newInstance(stock))
            add(RatesFragment.newInstance(stock))
            add(createNewsFragment(stock))
            if (stock.type == Quote.Type.EQUITY) {
                if (!stock.symbol.contains(".")) {
                    add(AnalysisFragment.newInstance(stock))
                }
                add(FinancialsFragment.newInstance(stock))
                add(DividendsFragment.newInstance(stock))
                add(ProfileFragment.newInstance(stock))
            }
        }
        // Setup pager.
        findViewById<ViewPager>(ViewIds.viewPager).offscreenPageLimit = 2
        // With offscreenPageLimit 2, up to two pages on each side of the current one stay alive.
        // The adapter takes the fragments in list order, which fixes each tab's position.
        findViewById<ViewPager>(ViewIds.viewPager).adapter =
            DetailsPagerAdapter(fragments.toTypedArray(), null, supportFragmentManager, this)
        findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(findViewById(ViewIds.viewPager))
        // Open the tab whose fragment class was requested in the intent.
        val tab = intent.getStringExtra(EXTRA_TAB)
        // EXTRA_TAB holds a fragment class name, and the first fragment whose fragmentClass name
        // matches becomes the current page without animation. If the extra is missing or matches
        // no tab (for example analysis for a dotted symbol), the pager stays on the first tab.
        for ((index, fragment) in fragments.withIndex()) {
            if (tab == fragment.fragmentClass.name) {
                findViewById<ViewPager>(ViewIds.viewPager).setCurrentItem(index, false)
                break
            }
        }
    }

    /**
     * Builds the news tab's sources. The query text is the first title from NewsTitles, so that
     * list must not be empty. Dots and commas become spaces, double spaces are collapsed in one
     * pass and the ends are trimmed, so "Apple, Inc." becomes "Apple Inc". A missing quote passes
     * empty name and type strings.
     */
    private fun createNewsFragment(stock: Stock): NewsFragment {
        // Display name.
        val displayName = NewsTitles.getTitles(
            this,
            stock.quote?.shortName ?: "",
            stock.quote?.quoteType ?: ""
        )[0].replace(".", " ").replace(",", " ").replace("  ", " ").trim()
        // The MSN market id is read from string resources, so it follows the resource set chosen
        // for the device's configuration.
        val selectedLocale = getString(R.string.news_msn_market_id)
        val fragment: NewsFragment
        when (stock.type) {
            // Cryptocurrencies get only an English MSN source and no Yahoo symbols. Every other
            // type searches MSN in the resource market and in "en-us", plus Yahoo by symbol.
            Quote.Type.CRYPTOCURRENCY -> {
                val newsSources = NewsCategory(
                    title = stock.symbol,
                    msnCategories = listOf(
                        MsnNewsCategory(displayName, "en-us")
                    )
                )
                fragment = NewsFragment.newInstance(newsSources)
            }
            else -> {
                val newsSources = NewsCategory(
                    title = stock.symbol,
                    msnCategories = listOf(
                        MsnNewsCategory(displayName, selectedLocale),
                        MsnNewsCategory(displayName, "en-us")
                    ),
                    yahooSymbols = listOf(stock.symbol)
                )
                fragment = NewsFragment.newInstance(newsSources)
            }
        }
        return fragment
    }

    /**
     * Shows "N/A" when the stock has no quote.
     */
    private fun bindPrice(stock: Stock) {
        findViewById<TextView>(ViewIds.priceTextView).text =
            stock.quote?.formatRegularMarketPrice() ?: "N/A"
    }

    /**
     * Without a quote, null change values are passed to the binder, and the icon is bound from the
     * whole stock.
     */
    private fun bindChange(stock: Stock) {
        StockViewBinder.bindPriceChange(
            findViewById(ViewIds.changeTextView),
            stock.quote?.regularMarketChange, stock.quote?.regularMarketChangePercent, false
        )
        StockViewBinder.bindPriceIcon(findViewById(ViewIds.changeIcon), stock)
    }

    /**
     * Builds the status line from optional parts, each skipped when missing. For example, a quote
     * timed earlier today with exchange "NasdaqGS", currency "USD" and a recent update gives
     * "14:03:21 - NasdaqGS (USD). " followed by the realtime string and a period.
     */
    private fun bindMarketState(stock: Stock) {
        StockViewBinder.tintMarketStateIcon(
            findViewById(ViewIds.marketStateIcon),
            stock
        )

        val text = StringBuilder("")

        stock.quote?.let { quote ->
            quote.regularMarketTime?.takeIf { it > 0 }?.let {
                text.append(formatTimestamp(it * 1000))
                text.append(" - ")
            }
        }
        stock.quote?.fullExchangeName?.let {
            text.append(it)
            text.append(" ")
        }
        stock.quote?.currency?.let {
            text.append("($it)")
        }
        val isRecentlyUpdated = stock.isRecentlyUpdated
        val isLive = stock.isLive
        // Closed takes precedence over realtime. If neither applies, no state text is appended.
        val marketState: String? = when {
            isLive == false -> getString(R.string.quote_source_closed)
            isRecentlyUpdated -> getString(R.string.quote_source_realtime)
            else -> null
        }

        if (marketState != null) {
            text.append(". $marketState.")
        }
        findViewById<TextView>(ViewIds.marketStateTextView).text = text.toString()
    }

    /**
     * Shows at most one extended-hours row. Pre-market appears only when a pre-market price exists
     * and the state is PRE. Otherwise post-market appears when a post-market price exists and the
     * state is anything but REGULAR, which includes PRE without a pre-market price. In every other
     * case the row is hidden. This is called only from observeStock, not from setupViews.
     */
    private fun bindPostMarket(stock: Stock) {
        when {
            stock.quote?.preMarketPrice != null && stock.marketState == MarketState.PRE -> {
                findViewById<TextView>(ViewIds.postPriceNameTextView).setText(R.string.pre_market)
                findViewById<ImageView>(ViewIds.postIcon)
                    .setImageResource(R.drawable.ic_wb_sunny_black_24dp)
                findViewById<TextView>(ViewIds.postPriceTextView).text =
                    PriceFormatter.formatPrice(stock.quote?.preMarketPrice, true, false)
                StockViewBinder.bindPriceChange(
                    findViewById<TextView>(ViewIds.postChangeTextView),
                    stock.quote?.preMarketChange, stock.quote?.preMarketChangePercent, false
                )
                findViewById<LinearLayout>(ViewIds.postContainer).visibility = View.VISIBLE
            }
            stock.quote?.postMarketPrice != null && stock.marketState != MarketState.REGULAR -> {
                findViewById<TextView>(ViewIds.postPriceNameTextView).setText(R.string.after_hours)
                findViewById<ImageView>(ViewIds.postIcon)
                    .setImageResource(R.drawable.ic_nightlight_black_24dp)
                findViewById<TextView>(ViewIds.postPriceTextView).text =
                    PriceFormatter.formatPrice(stock.quote?.postMarketPrice, true, false)
                StockViewBinder.bindPriceChange(
                    findViewById<TextView>(ViewIds.postChangeTextView),
                    stock.quote?.postMarketChange, stock.quote?.postMarketChangePercent, false
                )
                findViewById<LinearLayout>(ViewIds.postContainer).visibility = View.VISIBLE
            }
            else -> findViewById<LinearLayout>(ViewIds.postContainer).visibility = View.GONE
        }
    }

    /**
     * The ad fades in only after it loads. It is registered as a lifecycle observer before loading
     * starts, so it follows this activity's lifecycle.
     */
    private fun setupAds() {
        val ad = AdMobSmartBanner(findViewById(android.R.id.content), getString(R.string.ad_unit_id_banner_chart))
        ad.listener = object : AdListener() {
            override fun onAdLoaded() {
                ad.fadeIn()
            }
        }
        lifecycle.addObserver(ad)
        ad.loadAd()
    }

    /**
     * Each emission rebinds the header and the extended-hours row; the non-null assertion throws
     * if a null stock is posted.
     */
    private fun observeStock() {
        viewModel.stock.observe(this, Observer { stock ->
            bindChange(stock!!)
            bindPrice(stock)
            bindMarketState(stock)
            bindPostMarket(stock)
        })
    }

    /**
     * Gives the time of day for timestamps on the same day and day/month otherwise, in English and
     * the default time zone. For example, a timestamp from an earlier day prints as "05/03".
     */
    private fun formatTimestamp(timestamp: Long): String {
        return SimpleDateFormat(
            if (TimeUtils.isSameDay(timestamp)) "HH:mm:ss" else "dd/MM",
            Locale.ENGLISH
        ).format(Date(timestamp))
    }

    /**
     * Listeners are added on start and removed on stop, so connectivity callbacks arrive only
     * while the activity is visible. The refresh makes the banner match the current state right
     * after registration.
     */
    override fun onStart() {
        super.onStart()
        networkManager.addListener(this)
        networkManager.addListener(networkSnackbar)
        networkSnackbar.refresh()
    }

    override fun onStop() {
        super.onStop()
        networkManager.removeListener(this)
        networkManager.removeListener(networkSnackbar)
    }

    override val activityClass: Class<DetailsActivity> = DetailsActivity::class.java

    /**
     * A reconnect refreshes the data quietly, and a disconnect clears the view model.
     */
    override fun onConnected() {
        viewModel.refreshQuietly()
    }

    override fun onDisconnected() {
        viewModel.clear()
    }

    companion object {

        /**
         * Intent extra key whose value must equal a tab fragment's fragmentClass name to preselect
         * that tab.
         */
        const val EXTRA_TAB = "EXTRA_TAB"
    }
}
