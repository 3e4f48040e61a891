package com.solderex.stocks.ui.details

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.charts.LineChart
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.TestServer
import com.solderex.stocks.ViewIds
import com.solderex.stocks.model.Quote
import com.solderex.stocks.model.Stock
import com.solderex.stocks.ui.details_type.DetailsTypeActivity
import com.solderex.stocks.ui.large_chart.LargeChartActivity
import com.solderex.stocks.ui.splash_details.SplashDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** The stock details screen, opened as a widget or alert opens it, on the stand-in server's market. */
@RunWith(RobolectricTestRunner::class)
class DetailsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private fun waitFor(cond: () -> Boolean): Boolean {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return true
            Thread.sleep(50)
        }
        return cond()
    }

    private fun texts(v: View): List<String> = when (v) {
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        is TextView -> if (v.isShown && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()
        else -> emptyList()
    }

    /** The paths the server got since the last call. */
    private fun requested(): List<String> {
        val server = TestServer.server.getMockWebServer()
        return generateSequence { server.takeRequest(0, TimeUnit.MILLISECONDS) }.map { it.path }.toList()
    }

    /** SplashDetailsActivity forwards the stock to DETAILS through the navigator; starts that intent. */
    private fun openDetails(symbol: String, type: String): ActivityController<DetailsActivity> {
        val stock = Stock(symbol = symbol, quote = Quote(symbol = symbol, quoteType = type))
        val splash = Robolectric.buildActivity(SplashDetailsActivity::class.java,
            Intent(App.instance, SplashDetailsActivity::class.java).putExtra("EXTRA_STOCK", stock)).setup().get()
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(DetailsActivity::class.java, intent).setup()
    }

    private fun tab(activity: DetailsActivity, index: Int): View {
        val pager = activity.findViewById<ViewPager>(ViewIds.viewPager)
        pager.setCurrentItem(index, false)
        shadowOf(Looper.getMainLooper()).idle()
        return (pager.adapter as FragmentPagerAdapter).getItem(index).requireView()
    }

    @Test
    fun headerShowsTheServersQuoteAndEveryTabLoadsItsData() {
        val activity = openDetails("AAPL", "EQUITY").get()
        val price = activity.findViewById<TextView>(ViewIds.priceTextView)
        assertTrue(waitFor { price.text == "195.40" })
        assertEquals("+2.30 (+1.19%)", activity.findViewById<TextView>(ViewIds.changeTextView).text.toString())

        // The chart tab draws the server's series; every other tab shows one text of the server's data.
        val chart = tab(activity, 0)
        assertTrue(waitFor { chart.findViewById<View>(ViewIds.lineChart).visibility == View.VISIBLE })
        // A tap opens the large chart of the stock, named by its quote.
        chart.findViewById<View>(R.id.largeChartView).performClick()
        val large = Robolectric.buildActivity(LargeChartActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(waitFor { large.findViewById<View>(ViewIds.lineChart).visibility == View.VISIBLE })
        assertEquals("Apple Inc.", large.findViewById<TextView>(ViewIds.nameTextView).text.toString())
        val expected = listOf("", "193.10", "Apple Inc. stock rises 1.19% to 195.40 USD", "No. of Analysts",
            "Total Revenue", "0.96", "https://www.apple.com")
        assertEquals(expected.size, activity.findViewById<ViewPager>(ViewIds.viewPager).adapter!!.count)
        for (index in 1 until expected.size) {
            val page = tab(activity, index)
            assertTrue("tab $index", waitFor { expected[index] in texts(page) })
        }
        // The profile's address, phone and website rows open maps, the dialer and the in-app browser.
        val opened = listOf(R.id.address1TextView, R.id.phoneTextView, R.id.siteTextView).map {
            tab(activity, 6).findViewById<View>(it).performClick()
            shadowOf(activity).nextStartedActivity
        }
        assertEquals("geo:0,0?q=1 Cupertino Way Cupertino CA 31458 United States", opened[0].data.toString())
        assertEquals(Intent.ACTION_DIAL to "tel:+1 555 0136", opened[1].action to opened[1].data.toString())
        assertEquals("https://www.apple.com", opened[2].getStringExtra("EXTRA_URL"))
    }

    /** Value and percent of a change text such as "-4.3068 (-2.16%)". */
    private fun change(text: CharSequence): Pair<Double, Double> =
        Regex("([-+][\\d.,]+) \\(([-+][\\d.,]+)%\\)").find(text)!!.destructured
            .let { (value, percent) -> value.replace(",", "").toDouble() to percent.toDouble() }

    @Test
    fun eachKindOfStockChartsItsOwnRangesAndTheChangeOverThem() {
        // stock, quote type, the request of its first chart, the request of the 5D button.
        val cases = listOf(
            listOf("AAPL", "EQUITY", "/v8/finance/chart/AAPL?range=1d&interval=1m", "/v8/finance/chart/AAPL?range=5d&interval=15m"),
            listOf("GC=F", "FUTURE", "/v8/finance/chart/GC=F?range=2d&interval=1m", "/v8/finance/chart/GC=F?range=5d&interval=15m"),
            listOf("CL1:COM#B", "FUTURE", "/markets2/api/intraday/CL1:COM?days=1&interval=2&volumeInterval=15",
                "/markets2/api/intraday/CL1:COM?days=5&interval=15&volumeInterval=30"))
        for ((symbol, type, first, fiveDays) in cases) {
            requested()
            val controller = openDetails(symbol, type)
            val activity = controller.get()
            val chart = tab(activity, 0)
            val changeView = chart.findViewById<TextView>(ViewIds.changeTextView)
            assertTrue(symbol, waitFor { chart.findViewById<View>(ViewIds.lineChart).visibility == View.VISIBLE })
            assertTrue(symbol, first in requested())
            // Only a plain one-day chart hides its change; the future's and the secondary listing's show the quote's.
            assertEquals(symbol, symbol != "AAPL", changeView.isShown)
            if (changeView.isShown) assertEquals(activity.findViewById<TextView>(ViewIds.changeTextView).text, changeView.text)
            // Secondary listings have no MAX range.
            assertEquals(symbol, symbol != "CL1:COM#B", chart.findViewById<View>(R.id.periodMAXButton).isShown)

            val before = changeView.text.toString()
            chart.findViewById<View>(ViewIds.period5DButton).performClick()
            val seen = mutableListOf<String>()
            assertTrue(symbol, waitFor { seen.addAll(requested()); fiveDays in seen && changeView.isShown && changeView.text != before })
            // Over five days the change runs from the first open to the last close (first to last
            // point for a secondary listing, which has no candles).
            val (from, to) = if (symbol == "CL1:COM#B") {
                chart.findViewById<LineChart>(ViewIds.lineChart).data.getDataSetByIndex(0)
                    .let { it.getEntryForXIndex(0).`val` to it.getEntryForXIndex(it.entryCount - 1).`val` }
            } else {
                chart.findViewById<CandleStickChart>(R.id.candleChart).data.getDataSetByIndex(0)
                    .let { it.getEntryForXIndex(0).open to it.getEntryForXIndex(it.entryCount - 1).close }
            }
            val (value, percent) = change(changeView.text)
            assertEquals(symbol, (to - from).toDouble(), value, 0.001)
            assertEquals(symbol, (to - from) / from * 100.0, percent, 0.01)
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun statisticsPageShowsTheKeyStatisticsBlockOrTheEmptyView() {
        val details = openDetails("AAPL", "EQUITY").get()
        val rates = tab(details, 1)
        assertTrue(waitFor { rates.findViewById<View>(ViewIds.moreButton) != null })
        rates.findViewById<View>(ViewIds.moreButton).performClick()
        val intent = shadowOf(details).nextStartedActivity
        assertEquals(DetailsTypeActivity::class.java.name, intent.component!!.className)

        val statistics = Robolectric.buildActivity(DetailsTypeActivity::class.java, intent).setup().get()
        val webView = statistics.findViewById<WebView>(R.id.webView)
        assertTrue(waitFor { shadowOf(webView).lastLoadDataWithBaseURL != null })
        val html = shadowOf(webView).lastLoadDataWithBaseURL.data
        // The page's body gives way to the statistics block, without the two section headers.
        assertTrue(html.contains("id=\"mrt-node-Col1-3-KeyStatistics\"") && html.contains("Stock Price History"))
        assertFalse(html.contains("Trading Information") || html.contains("Financial Highlights") || html.contains("id=\"app\""))
        statistics.supportFragmentManager.fragments[0].onOptionsItemSelected(RoboMenuItem(R.id.action_help))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // A symbol the server does not know gets its lookup page, which has no statistics block.
        val unknown = Intent(intent).putExtra("EXTRA_STOCK", Stock(symbol = "ZZZZ"))
        val empty = Robolectric.buildActivity(DetailsTypeActivity::class.java, unknown).setup().get()
        assertTrue(waitFor { empty.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE })
    }

    @Test
    fun financialsSwitchTurnsQuarterlyFiguresIntoAnnualOnes() {
        val details = openDetails("AAPL", "EQUITY").get()
        val financials = tab(details, 4)
        assertTrue(waitFor { "Total Revenue" in texts(financials) })
        val quarterly = texts(financials)
        requested()
        financials.findViewById<View>(R.id.periodSwitch).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        val seen = mutableListOf<String>()
        assertTrue(waitFor { seen.addAll(requested()); seen.any { "annualTotalRevenue" in it } && texts(financials) != quarterly })
        // The header dates follow: months of quarters before, years after.
        val header = { shown: List<String> -> shown[shown.indexOf("TTM") + 1] }
        assertTrue(header(quarterly).matches(Regex("\\d\\d/\\d\\d")))
        assertTrue(header(texts(financials)).matches(Regex("\\d{4}")))
        // The series end today, so the first of the four annual columns is four years back.
        assertEquals("${java.time.LocalDate.now().year - 4}", header(texts(financials)))
    }
}
