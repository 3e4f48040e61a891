/*
 * Tests the markets tab, its paged lists and the overview's region switch inside TabHostActivity.
 * The Fragment.items() extension reads the rows from a page's recycler adapter, or gives an empty
 * list while the page has no view or adapter. Because a pager keeps several pages alive under the
 * markets fragment's child manager, page() selects one by type and an optional predicate. The
 * tests switch pages by setting currentItem and poll with idleUntil until the server's data has
 * filled the rows.
 */
package com.solderex.stocks.ui.main

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.model.Region
import com.solderex.stocks.model.Stock
import com.solderex.stocks.TestServer
import com.solderex.stocks.navigation2.FragmentDestination
import com.solderex.stocks.ui.common.fragment.cryptos.CryptosFragment
import com.solderex.stocks.ui.common.fragment.stocks.StocksFragment
import com.solderex.stocks.ui.common.fragment.stocks_overview.StocksOverviewFragment
import com.solderex.stocks.ui.common.item.HeaderListItem
import com.solderex.stocks.ui.details.DetailsActivity
import com.solderex.stocks.ui.common.item.StockListItem
import com.solderex.stocks.ui.common.item.TopStocksListItem
import com.solderex.stocks.view.recycler.EmptyRecyclerView
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.RecyclerItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rows a page's list holds. */
fun Fragment.items(): List<RecyclerItem> =
    ((view?.findViewById<EmptyRecyclerView>(R.id.recyclerView)?.adapter as ItemAdapter?)?.items ?: emptyList<RecyclerItem>()).toList()

@RunWith(RobolectricTestRunner::class)
class MarketsTabTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    @Test
    fun marketsTabShowsOverviewOneListPerMarketAndCryptos() {
        // visible() lays out and draws the views, so view holders exist when looked up later.
        val host = Robolectric.buildActivity(TabHostActivity::class.java).create().start().visible().get()
        host.navigator.showTab(FragmentDestination.MARKETS)
        // The markets fragment sets up its pager asynchronously, so the pager or its adapter may
        // still be missing right after showTab.
        idleUntil { host.findViewById<ViewPager>(R.id.viewPager)?.adapter != null }
        val tabs = host.findViewById<TabLayout>(R.id.tabLayout)
        val titles = listOf(R.string.overview, R.string.indices, R.string.commodities, R.string.stocks,
            R.string.currencies, R.string.cryptos, R.string.futures, R.string.etfs, R.string.bonds, R.string.funds)
        // The tab titles must match the listed strings in order.
        assertEquals(titles.map { host.getString(it) }, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // The pager's pages live in the markets fragment's child manager, not in the activity's.
        val pages = host.supportFragmentManager.findFragmentById(R.id.contentFrame)!!.childFragmentManager
        // Returns the first page of the given type that satisfies pick, or null while none is
        // attached.
        fun <T : Fragment> page(type: Class<T>, pick: (T) -> Boolean = { true }) =
            pages.fragments.filterIsInstance(type).firstOrNull(pick)

        // Overview: top stocks of the region, then most active, gainers and losers from the server
        idleUntil { page(StocksOverviewFragment::class.java)?.items()?.any { it is HeaderListItem } == true }
        // Read after the wait, when the headers are present.
        val overview = page(StocksOverviewFragment::class.java)!!.items()
        // The first TopStocksListItem must hold at least one stock.
        assertTrue(overview.first { it is TopStocksListItem }.let { (it as TopStocksListItem).stocks.isNotEmpty() })
        // Exactly these three headers, in this order.
        assertEquals(listOf(R.string.market_movers, R.string.market_gainers, R.string.market_losers).map { host.getString(it) },
            overview.filterIsInstance<HeaderListItem>().map { it.title })

        // Stocks: the catalogue's equities, each with the server's price
        host.findViewById<ViewPager>(R.id.viewPager).currentItem = 3
        // Several list pages may share StocksFragment, so the stocks page is found as the one
        // holding an AAPL row.
        val stocksPage = { page(StocksFragment::class.java) { it.items().any { i -> (i as? StockListItem)?.stock?.symbol == "AAPL" } } }
        // The cast assumes every row here is a StockListItem; the wait ends once every row has a
        // quote.
        idleUntil { stocksPage()?.items()?.all { (it as StockListItem).stock.quote != null } == true }
        val aapl = stocksPage()!!.items().map { (it as StockListItem).stock }.first { it.symbol == "AAPL" }
        // The row's price must equal the server's within 0.001.
        assertEquals(TestServer.server.getPrice("AAPL"), aapl.quote!!.regularMarketPrice!!, 0.001)

        // Cryptos: its own page with the top coins
        host.findViewById<ViewPager>(R.id.viewPager).currentItem = 5
        // Index 5 is the cryptos page; the wait ends when it has rows.
        idleUntil { page(CryptosFragment::class.java)?.items()?.isNotEmpty() == true }
        // The holder at position 0 exists only if that row is laid out.
        val row = page(CryptosFragment::class.java)!!.view!!.findViewById<EmptyRecyclerView>(R.id.recyclerView)
            .findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row.findViewById<TextView>(R.id.priceTextView).text.isNotEmpty())
        // A tap opens the coin's details
        row.findViewById<View>(R.id.stockLayout).performClick()
        val details = shadowOf(host).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, details.component!!.className)
        // The DETAILS intent must carry the stock of the first row.
        assertEquals((page(CryptosFragment::class.java)!!.items()[0] as StockListItem).stock.symbol,
            details.getParcelableExtra<Stock>("EXTRA_STOCK")!!.symbol)
    }

    @Test
    fun overviewRegionSwitchReloadsTopStocksOfThatRegion() {
        val host = Robolectric.buildActivity(TabHostActivity::class.java).create().start().visible().get()
        // The overview is placed alone in the frame, outside the markets pager.
        val overview = StocksOverviewFragment.newInstance()
        host.supportFragmentManager.beginTransaction().replace(R.id.contentFrame, overview).commit()
        val top = { overview.items().filterIsInstance<TopStocksListItem>().firstOrNull()?.stocks?.map { it.symbol } }
        idleUntil { top() != null }
        assertEquals(listOf("^GSPC", "^DJI", "^IXIC"), top())

        // Row 0 holds the region switch; tapping euTextView reloads the top stocks.
        overview.view!!.findViewById<EmptyRecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<TextView>(R.id.euTextView).performClick()
        idleUntil { top() == listOf("^FTSE", "^GDAXI", "^FCHI") }
        assertEquals(listOf("^FTSE", "^GDAXI", "^FCHI"), top())
        // The choice is also stored as the preferences repository's region.
        assertEquals(Region.EU, App.instance.component.preferencesRepository.region)
    }
}
