/*
 * Top-level helpers that drive RecyclerViews and AlertDialogs under Robolectric, which the other
 * screen tests share, then one test that takes the manage-portfolios screen through add, rename,
 * reorder, edit and delete. The dialog helpers act on ShadowDialog's latest dialog and then let
 * the main looper run. Calls must therefore follow the order in which dialogs open: tap the
 * trigger first, then pickItem, enterName or ok. shownTexts lays the list out by hand so its
 * children exist, and drag looks up view holders that only exist after such a layout.
 */
package com.solderex.stocks.ui.manage_portfolios

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.TestServer
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Share
import com.solderex.stocks.model.Stock
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.edit_portfolio.EditPortfolioActivity
import com.solderex.stocks.ui.main.TabHostActivity
import com.solderex.stocks.ui.main.idleUntil
import com.solderex.stocks.view.recycler.ItemAdapter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Rows a list shows, top to bottom: the text of [textId] in each laid-out child. */
fun shownTexts(activity: Activity, textId: Int): List<String> {
    val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
    // The list is measured and laid out in a 1000×5000 box, so only rows that fit that height
    // become children and are read. mapNotNull skips any child without the given view.
    list.measure(0, 0)
    list.layout(0, 0, 1000, 5000)
    return (0 until list.childCount).mapNotNull {
        list.getChildAt(it).findViewById<TextView>(textId)?.text?.toString()
    }
}

/** Taps a button or an item of the dialog shown last. */
fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

fun pickItem(position: Int) {
    // The click goes to the dialog's ListView with no view, and the position is reused as the row
    // id.
    latestDialog().listView.performItemClick(null, position, position.toLong())
    idleUntil { true }
}

fun enterName(name: String) {
    // Lets the dialog opened by the previous tap appear before its EditText is looked up.
    idleUntil { true }
    latestDialog().findViewById<EditText>(R.id.editText)!!.setText(name)
    ok()
}

/** Taps OK on the dialog shown last; the dialog runs its click through the main looper. */
fun ok() {
    latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    idleUntil { true }
}

/** Drags row [from] onto row [to] through the list's own touch callback, then drops it. */
fun drag(activity: Activity, from: Int, to: Int) {
    val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
    // touchCallback is a private field of ItemAdapter, read by reflection. If the field is
    // renamed, getDeclaredField throws NoSuchFieldException.
    val field = ItemAdapter::class.java.getDeclaredField("touchCallback").apply { isAccessible = true }
    val callback = field.get(list.adapter) as ItemTouchHelper.Callback
    val holder = list.findViewHolderForAdapterPosition(from)!!
    // onMove moves the row, and then clearView, the call ItemTouchHelper makes when a drag ends,
    // completes the drop. The test then finds the stored order changed.
    callback.onMove(list, holder, list.findViewHolderForAdapterPosition(to)!!)
    callback.clearView(list, holder)
}

@RunWith(RobolectricTestRunner::class)
class ManagePortfoliosTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    /**
     * A getter, so each use reads the component afresh.
     */
    private val room get() = App.instance.component.roomRepository

    @Test
    fun addRenameReorderEditAndDeletePortfolios() {
        val host = Robolectric.buildActivity(TabHostActivity::class.java).create().start().get()
        host.navigator.navigateTo(ActivityDestination.MANAGE_PORTFOLIOS)
        // The screen is built from the intent the host recorded, so it starts the way the
        // navigator launches it.
        val screen = Robolectric.buildActivity(ManagePortfoliosActivity::class.java,
            shadowOf(host).nextStartedActivity).setup()
        val manage = screen.get()
        val names = { shownTexts(manage, R.id.titleTextView) }
        // The single row is the portfolio the fresh database starts with.
        idleUntil { names().size == 1 }
        val first = names().single()

        // Add from the button; a blank name is refused.
        manage.findViewById<View>(R.id.fab).performClick()
        // A whitespace-only name is refused with a toast, and nothing is stored.
        enterName("  ")
        assertEquals(manage.getString(R.string.message_enter_portfolio_name), ShadowToast.getTextOfLatestToast())
        assertEquals(1, room.portfolioDao.getAll().size)
        manage.findViewById<View>(R.id.fab).performClick()
        enterName("Tech")
        idleUntil { names().size == 2 }
        assertEquals(listOf(first, "Tech"), names())

        // Row menu: change name.
        fun menu(row: Int, item: Int) {
            // row is the child index in the laid-out list. The menu items are, by position: 0
            // renames, 1 opens the edit screen, 2 deletes.
            manage.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(row)
                .findViewById<View>(R.id.menuButton).performClick()
            idleUntil { true }
            pickItem(item)
        }
        menu(1, 0)
        enterName("Growth")
        idleUntil { names() == listOf(first, "Growth") }
        assertEquals(listOf(first, "Growth"), names())

        // Drag Growth to the top: the stored order follows.
        drag(manage, 1, 0)
        idleUntil { names() == listOf("Growth", first) }
        // The order getAll() returns matches the dragged order.
        assertEquals(listOf("Growth", first), room.portfolioDao.getAll().map { it.name })

        // Edit opens the edit screen for that portfolio.
        menu(0, 1)
        val edit = shadowOf(manage).nextStartedActivity
        assertEquals(EditPortfolioActivity::class.java.name, edit.component!!.className)
        assertEquals("Growth", edit.getParcelableExtra<Portfolio>("EXTRA_PORTFOLIO")!!.name)

        // Delete the other one with its stocks and their trades, then the last one is refused.
        val other = room.portfolioDao.getAll().first { it.name == first }
        // stockDao.insert returns the new id, which ties the BUY below to this stock.
        val ko = room.stockDao.insert(Stock(symbol = "KO", portfolioId = other.id))
        room.shareDao.insert(Share(0, ko, Share.Type.BUY.ordinal, 40.0, 58.0, 1L, 0.0, 0))
        menu(1, 2)
        // The delete asks for confirmation before anything is removed.
        ok()
        idleUntil { names().size == 1 }
        assertEquals(listOf("Growth"), room.portfolioDao.getAll().map { it.name })
        // Deleting a portfolio also removes its stocks and their shares.
        assertEquals(emptyList<Stock>(), room.stockDao.getByPortfolioId(other.id))
        assertEquals(emptyList<Share>(), room.shareDao.getAll().filter { it.stockId == ko })
        // With one portfolio left, delete only shows a toast, and the count stays 1.
        menu(0, 2)
        assertEquals(manage.getString(R.string.message_you_must_have_at_least_one_portfolio),
            ShadowToast.getTextOfLatestToast())
        assertEquals(1, room.portfolioDao.getAll().size)
        // Runs the screen through the end of its lifecycle.
        screen.pause().stop().destroy()
    }
}
