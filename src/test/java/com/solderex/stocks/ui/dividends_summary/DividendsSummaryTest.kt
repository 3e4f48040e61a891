/*
 * Robolectric tests of the dividend summary screen for a portfolio written straight into the Room
 * database. open() inserts a portfolio, adds one stock and one ten-share buy per symbol, fetches
 * their quotes, then launches the screen with the portfolio as an extra. The tests switch between
 * year and month views, follow a row to the stock's details, check the empty view for stocks that
 * pay nothing, and make the chart endpoint fail to check the screen survives. idleUntil and
 * shownTexts are shared helpers from the other screens' tests.
 */
package com.solderex.stocks.ui.dividends_summary

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.TestServer
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Share
import com.solderex.stocks.model.Stock
import com.solderex.stocks.ui.details.DetailsActivity
import com.solderex.stocks.ui.details.fragment.dividends.DividendsFragment
import com.solderex.stocks.ui.main.idleUntil
import com.solderex.stocks.ui.manage_portfolios.shownTexts
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DividendsSummaryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    /**
     * The same database the screen reads, so rows written here are what it summarizes.
     */
    private val room = App.instance.component.roomRepository

    /** The summary for a portfolio holding 10 of each of [symbols] for two years, quotes loaded as the lists do. */
    private fun open(vararg symbols: String): DividendsSummaryActivity {
        // insert returns the new row id. Assigning it to the portfolio lets the stocks reference
        // it and the intent carry it.
        val portfolio = Portfolio(name = "Income").apply { id = room.portfolioDao.insert(this) }
        symbols.forEach {
            // System.nanoTime() gives each stock and share a distinct id across calls.
            val stockId = room.stockDao.insert(Stock(System.nanoTime(), it, portfolioId = portfolio.id))
            // Ten shares at 50.0 each, bought 2 × 365 × 86,400,000 = 63,072,000,000 ms, about two
            // years, before now.
            room.shareDao.insert(Share(System.nanoTime(), stockId, Share.Type.BUY.ordinal, 10.0, 50.0,
                System.currentTimeMillis() - 2 * 365 * 86_400_000L, 0.0, 0))
        }
        App.instance.component.stocksRepository.getQuotes(*symbols)
        val intent = Intent(App.instance, DividendsSummaryActivity::class.java).putExtra("EXTRA_PORTFOLIO", portfolio)
        return Robolectric.buildActivity(DividendsSummaryActivity::class.java, intent).setup().get()
    }

    private fun DividendsSummaryActivity.switchToMonths() {
        // Setting isChecked fires the switch's listener as a tap would; the 200 ms of looper time
        // lets delayed work it posts run.
        findViewById<CompoundButton>(R.id.periodSwitch).isChecked = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    @Test
    fun summaryListsYearsAndMonthsAndOpensTheStocksDividends() {
        val summary = open("KO", "AMZN")
        val thisYear = Calendar.getInstance().get(Calendar.YEAR).toString()
        // The last period button is labelled with the current year once the summary has loaded.
        assertTrue(idleUntil { summary.findViewById<RadioButton>(R.id.period5Button).text == thisYear })
        // Rows repeat a symbol, hence distinct. Only KO appears, so AMZN has no dividend row.
        assertEquals(listOf("KO"), shownTexts(summary, R.id.symbolTextView).distinct())

        summary.switchToMonths()
        assertEquals(View.VISIBLE, summary.findViewById<View>(R.id.chartPeriodsRadioGroup).visibility)
        assertTrue(shownTexts(summary, R.id.symbolTextView).all { it == "KO" })

        // The tap must open details on the dividends tab; EXTRA_TAB names the fragment's class.
        summary.findViewById<View>(R.id.stockLayout).performClick()
        val details = shadowOf(summary).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, details.component!!.className)
        assertEquals(DividendsFragment::class.java.name, details.getStringExtra("EXTRA_TAB"))
    }

    @Test
    fun stocksWithoutDividendsShowTheEmptyViewInBothPeriods() {
        val summary = open("AMZN")
        val empty = summary.findViewById<View>(R.id.emptyView)
        assertTrue(idleUntil { empty.visibility == View.VISIBLE })
        summary.switchToMonths()
        // The empty view stays shown after switching to months, and the chart container stays
        // gone.
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, summary.findViewById<View>(R.id.chartContainer).visibility)
    }

    @Test
    fun aFailedDividendRequestStopsTheSpinnerWithoutCrashing() {
        // Android ends the app on an uncaught exception; here it is only recorded.
        val crashes = mutableListOf<Throwable>()
        // The previous handler is kept so the finally block can put it back.
        val androidHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions thrown on any thread are now recorded instead of ending the run, so a crash
        // shows up as an entry in crashes.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        // Requests under the /v8/finance/chart/ prefix now fail, which covers the dividend data.
        TestServer.start().setDown("/v8/finance/chart/")
        try {
            val summary = open("KO")
            val spinner = summary.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            // The swipe spinner must stop even though the request failed.
            assertTrue(idleUntil { !spinner.isRefreshing })
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            // Restores the server and the handler even when an assertion fails, so later tests run
            // against normal responses.
            TestServer.start().setDown(null)
            Thread.setDefaultUncaughtExceptionHandler(androidHandler)
        }
    }
}
