/*
 * Provides a minimal host activity and the polling helper idleUntil, which other test files also
 * import, and tests the main screen's navigation. The navigator is reached through the host: it
 * swaps fragments into contentFrame and starts intents that the shadow activity records. The
 * refresh test loads a stock list, raises one price on the server and calls refresh on
 * MainViewModel. It gets that view model through the real MainActivity, injected from the app's
 * component, and waits for the list to show the new price.
 */
package com.solderex.stocks.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.TestServer
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.navigation2.FragmentDestination
import com.solderex.stocks.ui.main.fragment.markets.MarketsFragment
import com.solderex.stocks.ui.main.fragment.portfolios.PortfoliosFragment
import com.solderex.stocks.ui.search.SearchActivity
import com.solderex.stocks.ui.common.fragment.stocks.StocksFragment
import com.solderex.stocks.ui.common.item.StockListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Stands in for MainActivity (which stops at its package check): a BaseActivity with the content
 * frame the navigator fills. Kept at STARTED, since the tabs' onResume casts the host to
 * MainActivity; made visible so that views are laid out and drawn (a replaced tab's exit
 * animation ends only on a draw pass).
 */
class TabHostActivity : BaseActivity() {
    /**
     * BaseActivity reads this class from its subclasses.
     */
    override val activityClass = TabHostActivity::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The only view is a FrameLayout with the contentFrame id the navigator fills.
        setContentView(FrameLayout(this).apply { id = R.id.contentFrame })
    }
}

/** Runs the main looper (and waits for background threads) until [done] holds, at most ~5 s. */
fun idleUntil(done: () -> Boolean): Boolean {
    // Up to 100 tries with a 30 ms sleep after each miss, about 3 s of sleep plus idle time.
    // Unlike waitFor, it returns false after the last try without checking again.
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(30)
    }
    return false
}

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    @Test
    fun navigatorSwapsTabsAndRunsTheDrawerActions() {
        val host = Robolectric.buildActivity(TabHostActivity::class.java).create().start().visible().get()
        val nav = host.navigator
        val started = shadowOf(host)

        // A lambda, so each check reads the fragment now in the frame.
        val content = { host.supportFragmentManager.findFragmentById(R.id.contentFrame) }
        nav.showTab(FragmentDestination.PORTFOLIO)
        assertTrue(idleUntil { content() is PortfoliosFragment })
        nav.showTab(FragmentDestination.MARKETS)
        assertTrue(idleUntil { content() is MarketsFragment })

        // Menu: search
        nav.navigateTo(ActivityDestination.SEARCH)
        assertEquals(SearchActivity::class.java.name, started.nextStartedActivity.component!!.className)

        // Drawer: share, rate, remove ads, a sister app not installed
        nav.shareApp()
        val chooser = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent in EXTRA_INTENT; its text must end with the store
        // link for this package.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.endsWith("https://play.google.com/store/apps/details?id=com.solderex.stocks"))
        nav.rateApp(host.packageName)
        assertEquals("market://details?id=com.solderex.stocks", started.nextStartedActivity.dataString)
        nav.openGooglePlay("com.example.stockspro")
        assertEquals("market://details?id=com.example.stockspro", started.nextStartedActivity.dataString)
        // Returns false when no listed package can be launched, as for a package that is not
        // installed.
        assertFalse(nav.launchFirstAvailable(host, "com.example.cryptocurrency"))
    }

    @Test
    fun refreshMenuReloadsTheStockLists() {
        val host = Robolectric.buildActivity(TabHostActivity::class.java).create().start().visible().get()
        // Picks the first market whose catalogue holds TSLA, so the list is sure to contain that
        // row.
        val market = App.instance.component.resourcesRepository.markets.value.values
            .first { m -> m.stocks.any { it.symbol == "TSLA" } }
        val list = StocksFragment.newInstance(market)
        host.supportFragmentManager.beginTransaction().replace(R.id.contentFrame, list).commit()
        // Null until the list has a TSLA row whose quote has a price.
        val tsla = { list.items().map { (it as StockListItem).stock }.firstOrNull { it.symbol == "TSLA" }?.quote?.regularMarketPrice }
        assertTrue(idleUntil { tsla() != null })
        val before = TestServer.server.getPrice("TSLA")
        // The server's price rises by 10; the finally block below restores it.
        TestServer.server.setPrice("TSLA", before + 10)

        try {
            // The menu's refresh, through the main screen's own view model from the app's graph
            val main = Robolectric.buildActivity(MainActivity::class.java).get()
            App.instance.component.mainComponentBuilder().create().inject(main)
            main.viewModelFactory.create(MainViewModel::class.java).refresh()
            // Refresh must reload the list on screen, which then shows the raised price.
            assertTrue(idleUntil { tsla() == before + 10 })
        } finally {
            TestServer.server.setPrice("TSLA", before)
        }
    }
}
