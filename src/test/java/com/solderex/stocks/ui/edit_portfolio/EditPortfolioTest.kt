/*
 * A Robolectric test that walks the edit-portfolio screen from end to end. It seeds portfolio 7
 * with three stocks, asks the navigator inside TabHostActivity for EDIT_PORTFOLIO and builds the
 * activity from the intent it starts. It then drags a row, renames the portfolio, picks a sort and
 * a currency, opens the add flow and deletes the portfolio. After each step it checks the screen
 * and the stored rows. Dialog and drag helpers come from the manage_portfolios tests and act on
 * the latest dialog, so each step idles the looper before using one.
 */
package com.solderex.stocks.ui.edit_portfolio

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.TestServer
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.StockSortType
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.main.TabHostActivity
import com.solderex.stocks.ui.main.idleUntil
import com.solderex.stocks.ui.manage_portfolios.drag
import com.solderex.stocks.ui.manage_portfolios.enterName
import com.solderex.stocks.ui.manage_portfolios.latestDialog
import com.solderex.stocks.ui.manage_portfolios.ok
import com.solderex.stocks.ui.manage_portfolios.pickItem
import com.solderex.stocks.ui.manage_portfolios.shownTexts
import com.solderex.stocks.ui.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class EditPortfolioTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    /**
     * A getter, so each use reads the component's current repository.
     */
    private val room get() = App.instance.component.roomRepository

    @Test
    fun reorderRenameSortCurrencyAddAndDelete() {
        val portfolio = Portfolio(id = 7, name = "P")
        room.portfolioDao.insert(portfolio)
        // The stocks get ids 1 to 3, symbols S0 to S2 and sortOrder 10, 9 and 8, in the order B,
        // A, C.
        listOf("B", "A", "C").forEachIndexed { i, name ->
            room.stockDao.insert(Stock(i + 1L, "S$i", name, portfolioId = 7, sortOrder = 10L - i))
        }
        // Created and started only; the host is never resumed.
        val host = Robolectric.buildActivity(TabHostActivity::class.java).create().start().get()
        // navigateTo only starts an intent, which is taken from the shadow and built into the
        // screen below.
        host.navigator.navigateTo(ActivityDestination.EDIT_PORTFOLIO,
            Bundle().apply { putParcelable("EXTRA_PORTFOLIO", portfolio) })
        val screen = Robolectric.buildActivity(EditPortfolioActivity::class.java,
            shadowOf(host).nextStartedActivity).setup()
        val edit = screen.get()
        // These lambdas read the views again on each call, so they follow changes made by later
        // steps.
        val names = { shownTexts(edit, R.id.nameTextView) }
        val shown = { id: Int -> edit.findViewById<TextView>(id).text.toString() }
        // Visibility of the drag handle in the first row.
        val handle = { edit.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<View>(R.id.dragImageView).visibility }
        // idleUntil's result is ignored; the assertion after it gives the failure message.
        idleUntil { names() == listOf("B", "A", "C") }
        assertEquals(listOf("B", "A", "C"), names())
        assertEquals(View.VISIBLE, handle())

        // Drag C to the top: the stored order is the shown one.
        drag(edit, 2, 0)
        // Moving row 2 to row 0 must store C, B, A as the portfolio's order.
        assertEquals(listOf("C", "B", "A"), room.stockDao.findByPortfolioIdWithShares(7).map { it.name })

        // Name, sort and currency are stored and shown; the portfolio stays.
        edit.findViewById<View>(R.id.nameTextView).performClick()
        enterName("Q")
        edit.findViewById<View>(R.id.sortButton).performClick()
        // Idling once with an always-true condition lets the dialog the tap opened appear.
        idleUntil { true }
        // Picks the dialog row at NAME_ASC's ordinal.
        pickItem(StockSortType.NAME_ASC.ordinal)
        idleUntil { names() == listOf("A", "B", "C") }
        assertEquals(listOf("A", "B", "C"), names())
        // Sorted lists cannot be dragged.
        assertEquals(View.GONE, handle())
        edit.findViewById<View>(R.id.currencyButton).performClick()
        idleUntil { true }
        val currencies = latestDialog()
        (currencies.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.action_search).actionView
            as SearchView).setQuery("EUR", false)
        val rows = currencies.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { rows.childCount > 0 }
        rows.getChildAt(0).performClick()
        idleUntil { shown(R.id.currencyButton) == "EUR" }
        assertEquals(listOf("Q", edit.getString(StockSortType.NAME_ASC.nameRes), "EUR"),
            listOf(shown(R.id.nameTextView), shown(R.id.sortButton), shown(R.id.currencyButton)))
        val stored = room.portfolioDao.getById(7)!!
        // The portfolio row stores the name, the sort's ordinal and the currency code.
        assertEquals(listOf("Q", StockSortType.NAME_ASC.ordinal, "EUR"), listOf(stored.name, stored.sortTypeId, stored.currency))

        // Add opens the search for this portfolio.
        edit.findViewById<View>(R.id.fab).performClick()
        val search = shadowOf(edit).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        // The search must receive this same portfolio, checked by its id 7.
        assertEquals(7L, search.getParcelableExtra<Portfolio>("EXTRA_PORTFOLIO")!!.id)

        // Delete from the menu closes the screen.
        edit.onOptionsItemSelected(RoboMenuItem(R.id.action_remove))
        // The remove item opens a confirmation dialog; ok() confirms it.
        idleUntil { true }
        ok()
        idleUntil { edit.isFinishing }
        // The portfolio row is gone from the database after the confirmation.
        assertNull(room.portfolioDao.getById(7))
        assertTrue(edit.isFinishing)
        // Ends the screen's lifecycle.
        screen.pause().stop().destroy()
    }
}
