/*
 * Drives the stock menu of the rows in EditPortfolioActivity, which is opened through the host's
 * navigator with the Portfolio as a parcelable extra. Setup puts portfolio 7 in Room with two
 * stocks, an AAPL quote that gives the unnamed stock its shown name, and a share for the copy step
 * to carry along. menu(row, item) waits until the row exists, taps its menu button and picks a
 * menu item; the dialogs are then answered with shared helpers from the manage_portfolios tests.
 * The steps build on each other, so each rename, copy, move or delete changes the rows and the
 * Room data that later steps read.
 */
package com.solderex.stocks.ui.common.dialog

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.TestServer
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Quote
import com.solderex.stocks.model.Share
import com.solderex.stocks.model.Stock
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.edit_portfolio.EditPortfolioActivity
import com.solderex.stocks.ui.main.TabHostActivity
import com.solderex.stocks.ui.main.idleUntil
import com.solderex.stocks.ui.manage_portfolios.enterName
import com.solderex.stocks.ui.manage_portfolios.latestDialog
import com.solderex.stocks.ui.manage_portfolios.ok
import com.solderex.stocks.ui.manage_portfolios.pickItem
import com.solderex.stocks.ui.manage_portfolios.shownTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The stock menu of a portfolio row: icon, name, move, copy and delete. */
@RunWith(RobolectricTestRunner::class)
class StockMenuTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private val room get() = App.instance.component.roomRepository

    @Test
    fun iconNameCopyMoveAndDeleteFromTheStockMenu() {
        val portfolio = Portfolio(id = 7, name = "P")
        room.portfolioDao.insert(portfolio)
        // getAll must already hold some portfolio other than 7, since the copy and move steps
        // target it; first throws otherwise.
        val other = room.portfolioDao.getAll().first { it.id != 7L }
        // The AAPL stock has no name of its own, so its row shows this quote's short name; MSFT
        // has its own name.
        room.quoteDao.insert(Quote(symbol = "AAPL", shortName = "Apple Inc."))
        room.stockDao.insert(Stock(1, "AAPL", portfolioId = 7, sortOrder = 2))
        room.stockDao.insert(Stock(2, "MSFT", "Microsoft", portfolioId = 7, sortOrder = 1))
        // The share that copying must carry to the other portfolio, checked at the end by its
        // count, 10.0.
        room.shareDao.insert(Share(5, 1, 0, 10.0, 100.0, 0, 0.0, 0))
        val host = Robolectric.buildActivity(TabHostActivity::class.java).create().start().get()
        host.navigator.navigateTo(ActivityDestination.EDIT_PORTFOLIO,
            Bundle().apply { putParcelable("EXTRA_PORTFOLIO", portfolio) })
        // The navigator only recorded the intent on the host's shadow; the screen is built from it
        // and kept so it can be torn down at the end.
        val screen = Robolectric.buildActivity(EditPortfolioActivity::class.java,
            shadowOf(host).nextStartedActivity).setup()
        val edit = screen.get()
        // A lambda, so every call reads the names shown at that moment.
        val names = { shownTexts(edit, R.id.nameTextView) }
        fun menu(row: Int, item: Int) {
            // Waits until the list shows more than [row] names, so the child at that position
            // exists before its menu button is clicked.
            idleUntil { names().size > row }
            edit.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(row)
                .findViewById<View>(R.id.menuButton).performClick()
            idleUntil { true }
            pickItem(item)
        }
        // Both names must be shown before any menu is used, with Apple first.
        idleUntil { names() == listOf("Apple Inc.", "Microsoft") }

        // Icon: the first one offered.
        menu(0, 0)
        // The icon dialog's list has no size on its own here, so it is measured and laid out by
        // hand at 1000 by 1000 to get a child to click.
        latestDialog().findViewById<RecyclerView>(R.id.recyclerView)!!.run {
            measure(0, 0); layout(0, 0, 1000, 1000)
            getChildAt(0).performClick()
        }
        // Choosing an icon stores it on the AAPL stock.
        assertNotNull(room.stockDao.getAll().first { it.id == 1L }.icon)

        // Name: a new one, then OK unchanged keeps it, then the original name clears it.
        menu(0, 1)
        // The name dialog opens filled with the name the row shows.
        assertEquals("Apple Inc.", latestDialog().findViewById<EditText>(R.id.editText)!!.text.toString())
        enterName("My Apple")
        idleUntil { names()[0] == "My Apple" }
        menu(0, 1)
        // OK with the text unchanged keeps the custom name.
        ok()
        assertEquals("My Apple", room.stockDao.getAll().first { it.id == 1L }.name)
        menu(0, 1)
        enterName("Apple Inc.")
        // Entering the quote's own name stores null, so the row falls back to the quote's name.
        assertNull(room.stockDao.getAll().first { it.id == 1L }.name)

        // Copy AAPL with its trade to the other portfolio, move MSFT there, delete AAPL here.
        menu(0, 3)
        pickItem(1)
        menu(1, 2)
        pickItem(1)
        // After the move, only Apple is left in this portfolio.
        idleUntil { names() == listOf("Apple Inc.") }
        // Item 4 deletes AAPL here; the list empties and the empty view shows.
        menu(0, 4)
        idleUntil { names().isEmpty() }
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.emptyView).visibility)
        assertEquals(emptyList<Stock>(), room.stockDao.getByPortfolioId(7))
        val moved = room.stockDao.findByPortfolioIdWithShares(other.id)
        // The other portfolio now holds the moved MSFT and the AAPL copy, in that order.
        assertEquals(listOf("MSFT", "AAPL"), moved.map { it.symbol })
        // Moving keeps MSFT's id 2.
        assertEquals(listOf(2L), moved.filter { it.symbol == "MSFT" }.map { it.id })
        // The copy carries its share, seen by the count 10.0.
        assertEquals(listOf(10.0), moved.first { it.symbol == "AAPL" }.shares!!.map { it.count })
        // Tearing the screen down ends its lifecycle before the test finishes.
        screen.pause().stop().destroy()
    }
}
