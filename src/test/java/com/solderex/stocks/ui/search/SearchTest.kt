/*
 * Takes the search screen end to end against TestServer. It opens search through the host's
 * navigator, waits for the trending list, types a query, then taps and long-presses a result. Rows
 * are read with shownTexts after a manual layout, and the portfolio chooser is answered through
 * pickItem on the latest dialog.
 */
package com.solderex.stocks.ui.search

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.TestServer
import com.solderex.stocks.model.Stock
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.details.DetailsActivity
import com.solderex.stocks.ui.main.TabHostActivity
import com.solderex.stocks.ui.main.idleUntil
import com.solderex.stocks.ui.manage_portfolios.pickItem
import com.solderex.stocks.ui.manage_portfolios.shownTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private val room get() = App.instance.component.roomRepository

    @Test
    fun typeAQueryOpenAResultAndAddItToAPortfolio() {
        val host = Robolectric.buildActivity(TabHostActivity::class.java).create().start().get()
        host.navigator.navigateTo(ActivityDestination.SEARCH)
        // Built from the intent the host recorded. setup() brings the activity to a resumed,
        // visible state.
        val screen = Robolectric.buildActivity(SearchActivity::class.java,
            shadowOf(host).nextStartedActivity).setup()
        val search = screen.get()
        val symbols = { shownTexts(search, R.id.symbolTextView) }
        // Before any query, the list shows trending symbols.
        idleUntil { symbols().isNotEmpty() }
        val trending = symbols()
        println("search: trending $trending")
        assertTrue(trending.isNotEmpty())

        val searchView = search.findViewById<Toolbar>(R.id.toolbar).menu
            .findItem(R.id.action_search).actionView as SearchView
        // Passing false sets the text without submitting it; the results still update from the
        // typed query.
        searchView.setQuery("MSF", false)
        idleUntil { symbols().firstOrNull() == "MSFT" }
        println("search: MSF gives ${symbols()}")
        // The match goes above the trending rows, which stay below it unchanged.
        assertEquals(listOf("MSFT") + trending, symbols())

        // Tap: the details of the result; long press: add it to a portfolio.
        val row = search.findViewById<RecyclerView>(R.id.recyclerView).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.symbolTextView)?.text.toString() == "MSFT" }
        }
        row.performClick()
        val details = shadowOf(search).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, details.component!!.className)
        assertEquals("MSFT", details.getParcelableExtra<Stock>("EXTRA_STOCK")!!.symbol)
        // A long press opens the portfolio chooser, and item 0 is the only portfolio.
        row.performLongClick()
        idleUntil { true }
        pickItem(0)
        // single() holds only because the fresh database has just one portfolio.
        val portfolio = room.portfolioDao.getAll().single()
        assertEquals(listOf("MSFT"), room.stockDao.getByPortfolioId(portfolio.id).map { it.symbol })
        screen.pause().stop().destroy()
    }
}
