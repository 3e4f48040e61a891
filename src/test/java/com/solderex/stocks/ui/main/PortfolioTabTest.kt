/*
 * Drives the portfolio tab under Robolectric against the TestServer. Each test seeds portfolios,
 * stocks and a buy straight into Room, then opens either the tab host or a single StocksFragment.
 * It waits on the main looper until every row carries a quote, and only then reads the adapter
 * items and the cells that are laid out. showPage or showList must return before any rows, cell or
 * text call, because those read view holders that exist only once the list is bound. The server's
 * AAPL price is shared state, and the refresh test puts it back when it is done.
 */
package com.solderex.stocks.ui.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.TestServer
import com.solderex.stocks.constants.RefreshConstants
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Share
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.StockSortType
import com.solderex.stocks.navigation2.FragmentDestination
import com.solderex.stocks.ui.common.fragment.stocks.StocksFragment
import com.solderex.stocks.ui.search.SearchActivity
import com.solderex.stocks.ui.common.item.HoldingsListItem
import com.solderex.stocks.ui.common.item.PortfolioHeaderItem
import com.solderex.stocks.ui.common.item.StockListItem
import com.solderex.stocks.view.recycler.EmptyRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PortfolioTabTest {

    /**
     * Starts the server once, before any test of the class. Every page here loads its quotes from
     * it, as the refresh test shows by changing a price there.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    /**
     * Read once per test instance. The helpers write through it before any screen opens, so the
     * screens load the seeded rows.
     */
    private val room = App.instance.component.roomRepository

    /** A portfolio holding [symbols]; the first one with 10 shares bought at 150 two days ago. */
    private fun portfolio(name: String, sort: StockSortType, vararg symbols: String): Portfolio {
        // Ids come from System.nanoTime(), so each portfolio and stock created in a test gets a
        // distinct, increasing id. The sort type is stored by its ordinal.
        val p = Portfolio(System.nanoTime(), name, System.nanoTime(), sort.ordinal)
        room.portfolioDao.insert(p)
        symbols.forEachIndexed { i, s ->
            val id = System.nanoTime()
            // sortOrder counts down from 10, so the first symbol has the highest value. With
            // StockSortType.NONE the rows show in the order the symbols were passed, AAPL then
            // MSFT.
            room.stockDao.insert(Stock(id, s, portfolioId = p.id, sortOrder = 10L - i))
            // Only the first symbol gets a trade: a BUY of 10 at 150, dated two days back at
            // 86_400_000 ms per day. The holdings assertions build on this buy.
            if (i == 0) room.shareDao.insert(Share(0, id, Share.Type.BUY.ordinal, 10.0, 150.0,
                System.currentTimeMillis() - 2 * 86_400_000L, 0.0, 0))
        }
        return p
    }

    private fun showPage(name: String): StocksFragment {
        // The host is created, started and made visible so its fragments attach and lay out.
        val host = Robolectric.buildActivity(TabHostActivity::class.java).create().start().visible().get()
        host.navigator.showTab(FragmentDestination.PORTFOLIO)
        // The pager's adapter is set later, so the tab titles are checked only once it exists.
        idleUntil { host.findViewById<ViewPager>(R.id.viewPager)?.adapter != null }
        val tabs = host.findViewById<TabLayout>(R.id.tabLayout)
        // There must be one tab per stored portfolio, titled with its name, in stored order.
        assertEquals(room.portfolioDao.getAll().map { it.name }, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // If no portfolio has the name, indexOfFirst gives -1 and no page ever matches the wait
        // below.
        host.findViewById<ViewPager>(R.id.viewPager).currentItem = room.portfolioDao.getAll().indexOfFirst { it.name == name }
        val pages = host.supportFragmentManager.findFragmentById(R.id.contentFrame)!!.childFragmentManager
        // The pager holds several StocksFragments. The check captures into page the one whose
        // ARG_PORTFOLIO has this name, and the wait ends only when all its stock rows have quotes.
        // If none ever matches, reading page throws UninitializedPropertyAccessException.
        lateinit var page: StocksFragment
        idleUntil {
            pages.fragments.filterIsInstance<StocksFragment>()
                .firstOrNull { it.arguments!!.getParcelable<Portfolio>("ARG_PORTFOLIO")!!.name == name }
                ?.also { page = it }?.items()?.filterIsInstance<StockListItem>()?.all { it.stock.quote != null } == true
        }
        return page
    }

    /**
     * Only the StockListItem rows, as their Stock models, leaving out the header and the holdings
     * card.
     */
    private fun StocksFragment.rows() = items().filterIsInstance<StockListItem>().map { it.stock }

    /**
     * Finds a view inside the row at an adapter position. The !! throws unless that row currently
     * has a bound view holder.
     */
    private fun StocksFragment.cell(position: Int, id: Int): View =
        view!!.findViewById<EmptyRecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)!!
            .itemView.findViewById(id)

    private fun StocksFragment.text(position: Int, id: Int) = cell(position, id) as TextView

    @Test
    fun portfolioTabListsEachPortfolioWithHoldingsHeaderAndRefreshes() {
        portfolio("Tech", StockSortType.NONE, "AAPL", "MSFT")
        val page = showPage("Tech")
        assertEquals(listOf("AAPL", "MSFT"), page.rows().map { it.symbol })
        // Position 0 is the header, so rows start at adapter position 1; the text(0, …) and
        // text(1, …) calls rely on this.
        assertTrue(page.items().first() is PortfolioHeaderItem)

        // Holdings mode: summary card over the rows, in the portfolio's currency
        page.text(0, R.id.holdingsTextView).performClick()
        // The mode switch rebuilds the items later. The card then sits at position 1, under the
        // header.
        idleUntil { page.items().any { it is HoldingsListItem } }
        // The 10 shares at the server's AAPL price of 195.40 give 1,954.00.
        assertTrue(page.text(1, R.id.marketValueTextView).text.contains("1,954.00"))

        // Periodic refresh picks up the server's new price
        TestServer.server.setPrice("AAPL", 200.0)
        try {
            // Moves the main looper's clock on by one refresh interval, so the scheduled refresh
            // runs without a real wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RefreshConstants.refreshIntervalMillis))
            idleUntil { page.rows().first { it.symbol == "AAPL" }.quote?.regularMarketPrice == 200.0 }
            assertEquals(200.0, page.rows().first { it.symbol == "AAPL" }.quote!!.regularMarketPrice!!, 0.0)
        } finally {
            // Put back in finally, even when an assertion fails, so the server again serves the
            // 195.40 that the other tests count on.
            TestServer.server.setPrice("AAPL", 195.40)
        }
    }

    /** One portfolio's list alone, as the tab's pager holds it. */
    private fun showList(p: Portfolio): StocksFragment {
        // Bypasses the pager: the fragment is swapped straight into contentFrame. The wait needs
        // at least one row, so this helper only suits portfolios with stocks.
        val host = Robolectric.buildActivity(TabHostActivity::class.java).create().start().visible().get()
        val list = StocksFragment.newInstance(p)
        host.supportFragmentManager.beginTransaction().replace(R.id.contentFrame, list).commit()
        idleUntil { list.rows().isNotEmpty() && list.rows().all { it.quote != null } }
        return list
    }

    @Test
    fun openPortfolioExtraSelectsThatPortfolioOnce() {
        portfolio("Tech", StockSortType.NONE, "AAPL")
        // The fresh database already holds one portfolio, so the one added here is last and sits
        // at pager index 1.
        val last = room.portfolioDao.getAll().last()
        val intent = android.content.Intent(App.instance, TabHostActivity::class.java).putExtra("EXTRA_OPEN_PORTFOLIO_ID", last.id)
        val host = Robolectric.buildActivity(TabHostActivity::class.java, intent).create().start().visible().get()
        host.navigator.showTab(FragmentDestination.PORTFOLIO)
        idleUntil { host.findViewById<ViewPager>(R.id.viewPager)?.adapter != null }
        // The extra selects the second page in place of the first.
        assertEquals(1, host.findViewById<ViewPager>(R.id.viewPager).currentItem)
        // The extra is removed after use, so showing the tab again does not reselect that
        // portfolio.
        assertTrue(!host.intent.hasExtra("EXTRA_OPEN_PORTFOLIO_ID"))
    }

    @Test
    fun emptyPortfolioOffersToAddStocksThroughSearch() {
        val host = Robolectric.buildActivity(TabHostActivity::class.java).create().start().visible().get()
        // single() needs the fresh database to hold exactly one portfolio, which has no stocks.
        val empty = room.portfolioDao.getAll().single()
        val list = StocksFragment.newInstance(empty)
        host.supportFragmentManager.beginTransaction().replace(R.id.contentFrame, list).commit()
        // idleUntil's result is asserted, so the test fails here if the empty view never shows.
        assertTrue(idleUntil { list.view?.findViewById<View>(R.id.portfolioEmptyView)?.visibility == View.VISIBLE })
        list.view!!.findViewById<View>(R.id.addButton).performClick()
        // Robolectric records the started intent rather than launching it. The intent must target
        // SearchActivity and carry this portfolio.
        val search = shadowOf(host).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals(empty.id, search.getParcelableExtra<Portfolio>("EXTRA_PORTFOLIO")!!.id)
    }

    @Test
    fun rowsFollowTheSortTypeAndTheChangeColumnToggles() {
        val list = showList(portfolio("Sorted", StockSortType.PRICE_DESC, "KO", "AAPL", "MSFT"))
        // With PRICE_DESC the rows follow descending price, whatever order the symbols were added
        // in.
        assertEquals(listOf("MSFT", "AAPL", "KO"), list.rows().map { it.symbol })

        // The change column shows the percent; a tap switches every row to the absolute change
        val percent = list.text(1, R.id.changePercentTextView).text.toString()
        assertTrue(percent, percent.endsWith("%"))
        list.cell(1, R.id.changeButton).performClick()
        // Waiting on row 3, the last row, shows the toggle reached every row and not only the
        // tapped one. In absolute mode both text views hold the same text.
        idleUntil { list.text(3, R.id.changePercentTextView).text == list.text(3, R.id.changeTextView).text }
        // The chosen mode is stored in preferences as 1.
        assertEquals(1, App.instance.component.preferencesRepository.itemChangeMode)
        assertEquals(list.text(1, R.id.changeTextView).text, list.text(1, R.id.changePercentTextView).text)
        list.cell(1, R.id.changeButton).performClick()
        // A second tap switches back to the percent text captured before the first tap.
        idleUntil { list.text(1, R.id.changePercentTextView).text == percent }
        assertEquals(percent, list.text(1, R.id.changePercentTextView).text.toString())
    }

    @Test
    fun holdingsCardSumsValueDaysGainTotalGainAndRealized() {
        // Today's move is 195.40 - 193.10 = 2.30 a share.
        TestServer.server.setPrice("AAPL", 195.40)
        TestServer.server.setPreviousClose("AAPL", 193.10)
        val p = portfolio("Held", StockSortType.NONE, "AAPL")
        val aapl = room.stockDao.getAll().first { it.portfolioId == p.id }
        // 4 of the 10 shares sold at 180 yesterday: 6 left at 195.40 (change +2.30 today)
        room.shareDao.insert(Share(1, aapl.id, Share.Type.SELL.ordinal, 4.0, 180.0,
            System.currentTimeMillis() - 86_400_000L, 0.0, 0))
        val list = showList(p)
        list.text(0, R.id.holdingsTextView).performClick()
        idleUntil { list.items().any { it is HoldingsListItem } }
        // Holdings mode is stored as the portfolio mode in preferences.
        assertEquals(com.solderex.stocks.ui.common.fragment.stocks.StockListType.HOLDINGS,
            App.instance.component.preferencesRepository.portfolioMode)
        // The 6 shares left at 195.40 come to 1,172.40.
        assertEquals("$1,172.40", list.text(1, R.id.marketValueTextView).text.toString())
        // 6 × 2.30 = 13.80, which is 1.19% of 6 × 193.10 = 1,158.60.
        assertEquals("+$13.80 (+1.19%)", list.text(1, R.id.daysGainTextView).text.toString())
        // 1,172.40 less the 6 × 150 = 900 still held is 272.40, which is 30.27% of 900.
        assertEquals("+$272.40 (+30.27%)", list.text(1, R.id.totalGainTextView).text.toString())
        // 4 sold at 180 against a cost of 150 gain 4 × 30 = 120, which is 20% of 600.
        assertEquals("+$120.00 (+20.00%)", list.text(1, R.id.realizedTextView).text.toString())

        // Back to basic: no card, only the header over the rows
        list.text(0, R.id.basicTextView).performClick()
        idleUntil { list.items().none { it is HoldingsListItem } }
        // Basic mode leaves only the header and the single AAPL row.
        assertEquals(2, list.items().size)
    }
}
