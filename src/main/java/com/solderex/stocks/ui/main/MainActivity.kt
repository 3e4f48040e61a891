/*
 * Hosts the home screen: a bottom bar that switches between four tabs, a side drawer of further
 * screens and related apps, and a banner ad. onCreate checks the package name before anything
 * else. It then injects Settings and the ViewModel factory, and only after that builds the views.
 * Network listeners are added in onStart and removed in onStop, and they forward connectivity
 * changes to MainViewModel and the connectivity banner. The chosen tab is saved in
 * Settings.mainTab so that a later launch reopens it.
 */
package com.solderex.stocks.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.ads.AdListener
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ads.admob.AdMobSmartBanner
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.base.activity.NetworkManager
import com.solderex.stocks.connectivity.ConnectivityBanner
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.navigation2.ActivityDestination as Destination
import com.solderex.stocks.navigation2.FragmentDestination as HomeTabs
import com.solderex.stocks.ui.common.dialog.get_it_on_google_play.GetItOnGooglePlayDialog
import com.solderex.stocks.ui.common.dialog.rate_us.RateUsDialog
import com.solderex.stocks.util.FeedbackHelper
import com.solderex.stocks.util.InstallerChecker
import com.solderex.stocks.util.ThemeUtils
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity(),
    NetworkManager.NetworkListener,
    ConnectivityBanner.NoConnectivityCallback {

    companion object {
        /**
         * onActivityResult uses this code to pick out the settings screen's result from other
         * results.
         */
        private const val REQUEST_CODE_SETTINGS = 1
    }

    override val activityClass = MainActivity::class.java

    @Inject
    lateinit var preferences: Settings

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: MainViewModel

    // Created in initViews, so onStart and onResume depend on onCreate having run first.
    private lateinit var networkSnackbar: ConnectivityBanner

    // Must run after setContentView, because the views come from the layout. It must also run
    // after injection, because setupBottomNavigation reads preferences.
    private fun initViews() {
        networkSnackbar = ConnectivityBanner(drawer, this)
        setupToolbar()
        setupNavigationDrawer()
        setupBottomNavigation()
        setupAds()
    }

    private fun checkPackageName() {
        // The expected name is stored reversed and restored at runtime before the comparison.
        val valid = "skcots.vedatikin.moc".reversed()
        val current = packageName
        // Strips ".debug" and maps "stockspro" to "stocks", so debug and pro builds are compared
        // as the base package. A mismatch crashes the app.
        val prepared = "$current".replace(".debug", "").replace("stockspro", "stocks")
        if (valid != prepared) {
            throw RuntimeException("Ho-Ho-Ho!!!")
        }
    }

    private fun setupToolbar() {
        // Blanks the default title, because setToolbarTitle writes the title into
        // toolbarTitleTextView instead.
        toolbar.title = ""
        setSupportActionBar(toolbar)
    }

    private fun setupAds() {
        // Ads
        val adSmartBanner = AdMobSmartBanner(findViewById(android.R.id.content),
                getString(R.string.ad_unit_id_banner_main)).apply {
            listener = object : AdListener() {
                // Fades the banner in only after an ad has loaded.
                override fun onAdLoaded() {
                    fadeIn()
                }
            }
        }
        // Registered before loadAd so that the banner receives this activity's lifecycle events.
        lifecycle.addObserver(adSmartBanner)
        adSmartBanner.loadAd()
    }

    private fun getMenuIdForTab(tab: HomeTabs): Int {
        return when (tab) {
            HomeTabs.MARKETS -> R.id.action_market
            HomeTabs.NEWS -> R.id.action_news
            HomeTabs.CALENDAR -> R.id.action_calendar
            HomeTabs.PORTFOLIO -> R.id.action_portfolio
            else -> R.id.action_market
        }
    }

    fun setToolbarTitle(titleResId: Int) {
        toolbarTitleTextView.setText(titleResId)
    }

    private fun setupBottomNavigation() {
        // An intent with EXTRA_OPEN_PORTFOLIO_ID forces the portfolio tab and also saves it as the
        // remembered tab. Otherwise the saved mainTab is used, and the code throws if it is null.
        val tabId = intent.hasExtra("EXTRA_OPEN_PORTFOLIO_ID").takeIf { it }?.let {
            preferences.mainTab = HomeTabs.PORTFOLIO
            return@let HomeTabs.PORTFOLIO
        } ?: preferences.mainTab!!
        // The item is selected before the listener is attached, so the listener does not fire here
        // and showTab runs once, explicitly.
        bottomNavigation.selectedItemId = getMenuIdForTab(tabId)
        navigator.showTab(tabId)
        // Each selection shows the tab and saves it. Returning true keeps the tapped item
        // selected.
        bottomNavigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.action_calendar -> {
                    navigator.showTab(HomeTabs.CALENDAR)
                    preferences.mainTab = HomeTabs.CALENDAR
                }
                R.id.action_market -> {
                    navigator.showTab(HomeTabs.MARKETS)
                    preferences.mainTab = HomeTabs.MARKETS
                }
                R.id.action_news -> {
                    navigator.showTab(HomeTabs.NEWS)
                    preferences.mainTab = HomeTabs.NEWS
                }
                R.id.action_portfolio -> {
                    navigator.showTab(HomeTabs.PORTFOLIO)
                    preferences.mainTab = HomeTabs.PORTFOLIO
                }
            }
            true
        }
    }

    private fun setupNavigationDrawer() {
        val drawerToggle = ActionBarDrawerToggle(
            this, drawer, toolbar, 0, 0
        )

        // Adding the toggle as a listener makes its icon follow the drawer; syncState then matches
        // the icon to the drawer's current state.
        drawer.addDrawerListener(drawerToggle)
        drawer.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

            override fun onDrawerOpened(drawerView: View) {
                // Dismisses the keyboard each time the drawer finishes opening.
                hideKeyboard()
            }

            override fun onDrawerClosed(drawerView: View) {}

            override fun onDrawerStateChanged(newState: Int) {}
        })
        drawerToggle.syncState()

        navigationView.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_alerts -> navigator.navigateTo(Destination.ALERTS)
                // Opened for a result so that onActivityResult can recreate this activity when
                // settings returns RESULT_OK.
                R.id.nav_settings -> navigator.navigateForResult(Destination.SETTINGS, REQUEST_CODE_SETTINGS, null)
                R.id.nav_contact_us -> FeedbackHelper.sendFeedback(this)
                R.id.nav_share -> navigator.shareApp()
                R.id.nav_rate_us -> {
                    // Picking rate-us from the drawer clears isShowRateUsDialog before the store
                    // page opens.
                    preferences.isShowRateUsDialog = false
                    navigator.rateApp(packageName)
                }
                R.id.nav_remove_ads -> navigator.openGooglePlay("com.example.stockspro")
                R.id.nav_cryptocurrency -> {
                    // When launchFirstAvailable returns false, a dialog offers the listed non-pro
                    // package on Google Play instead.
                    if (!navigator.launchFirstAvailable(this, "com.example.cryptocurrency.pro",
                            "com.example.cryptocurrency")) {
                        GetItOnGooglePlayDialog().show(this, "com.example.cryptocurrency",
                            getString(R.string.drawer_item_cryptocurrency))
                    }
                }
                R.id.nav_currency_converter -> {
                    if (!navigator.launchFirstAvailable(this, "com.example.currencyconverter.pro",
                            "com.example.currencyconverter")) {
                        GetItOnGooglePlayDialog().show(this, "com.example.currencyconverter",
                            getString(R.string.drawer_item_currency_converter))
                    }
                }
            }
            // Every drawer click closes the drawer; returning true marks the item as handled.
            drawer.closeDrawer(GravityCompat.START)
            true
        }

        // Hide 'Rate US' menu item
        navigationView.menu.findItem(R.id.nav_rate_us).isVisible = false

        // Hide Cryptocurrency menu item
        if (InstallerChecker.isFromAmazon(this)) {
            navigationView.menu.findItem(R.id.nav_cryptocurrency).isVisible = false

            // Hide Remove Ads menu item too
            navigationView.menu.findItem(R.id.nav_remove_ads).isVisible = false
        }
    }

    // Only reached between onStart and onStop, because that is when this activity is registered
    // with networkManager.
    override fun onConnected() {
        viewModel.requestUpdate()
    }

    override fun onDisconnected() {
        viewModel.onNetworkDisconnected()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so a wrong package fails before any setup.
        checkPackageName()
        super.onCreate(savedInstanceState)

        ThemeUtils.setStatusBarColor(this, android.R.color.transparent)
        setContentView(R.layout.activity_main)

        // Inject component
        App.instance.component.mainComponentBuilder().create().inject(this)

        // Init view model
        viewModel = ViewModelProviders.of(this, viewModelFactory)[MainViewModel::class.java]

        // Relies on the layout views and the injected fields both being ready at this point.
        initViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_search -> {
                navigator.navigateTo(Destination.SEARCH)
                true
            }
            R.id.action_refresh -> {
                viewModel.refresh()
                true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the settings request is handled here: RESULT_OK rebuilds the activity, and any
        // other result is ignored. Other request codes go to the superclass.
        when (requestCode) {
            REQUEST_CODE_SETTINGS -> {
                if (resultCode == Activity.RESULT_OK) {
                    recreate()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Back first closes an open drawer; navigator.closeScreen runs only when the drawer is
        // already closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            navigator.closeScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including when the user returns from other screens.
        networkSnackbar.refresh()
    }

    override fun onStart() {
        super.onStart()
        // Pairs with the removals in onStop, so connectivity callbacks reach this screen only
        // while it is started.
        networkManager.addListener(this)
        networkManager.addListener(networkSnackbar)
        // Invoked on every start, so any decision to skip the prompt rests inside RateUsDialog.
        RateUsDialog().show(this, false)
    }

    override fun onStop() {
        super.onStop()
        networkManager.removeListener(this)
        networkManager.removeListener(networkSnackbar)
    }

}
