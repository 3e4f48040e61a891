/*
 * Covers the shares screen of one stock, the share DAO's bulk update, and the realized-gain chart
 * together with the holdings card, all on data seeded through Room. Trades are entered by building
 * AddShareActivity from the intent the shares screen recorded, filling it and tapping its button.
 * The shares screen is expected to pick up the stored change by itself, and waitFor polls for
 * that. shown lays the list out by hand before reading its rows.
 */
package com.solderex.stocks.ui.shares

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.TestServer
import com.solderex.stocks.ViewIds
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Share
import com.solderex.stocks.model.Stock
import com.solderex.stocks.ui.add_share.AddShareActivity
import com.solderex.stocks.ui.common.dialog.item_chooser.event.ChooseItemEvent
import com.solderex.stocks.ui.common.item.HoldingsListItem
import com.solderex.stocks.ui.shares_chart.SharesChartActivity
import com.solderex.stocks.ui.shares_chart.model.ChartType
import com.solderex.stocks.view.recycler.EmptyRecyclerView
import com.solderex.stocks.view.recycler.ItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** Shares list of a stock: add a buy and a sell, edit and delete a trade through the add screen. */
@RunWith(RobolectricTestRunner::class)
class SharesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private val room get() = App.instance.component.roomRepository

    /**
     * Runs the main looper, then checks, up to 50 times with 100 ms sleeps between tries, so about
     * five seconds in all. On timeout it returns quietly, so each call is followed by an assertion
     * that reports the failure.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(100)
        }
    }

    /** Texts of the given view in the rows the list shows, top to bottom. */
    private fun shown(activity: Activity, id: Int = ViewIds.countTextView): List<String> {
        // The same manual 1000×5000 layout as shownTexts, with ids taken from ViewIds.
        val list = activity.findViewById<RecyclerView>(ViewIds.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(id)?.text?.toString()
        }
    }

    /** Opens the add screen the given way, fills it and submits it. */
    private fun trade(start: Intent, count: String, price: String) {
        // Returns without waiting; callers poll the shares list afterwards.
        val add = Robolectric.buildActivity(AddShareActivity::class.java, start).setup().get()
        add.findViewById<EditText>(ViewIds.sharesEditText).setText(count)
        add.findViewById<EditText>(ViewIds.priceEditText).setText(price)
        add.findViewById<View>(ViewIds.fab).performClick()
    }

    @Test
    fun addBuyAndSellThenEditAndDeleteATrade() {
        // insert returns the new id, which the stock and then the intent carry.
        val portfolioId = room.portfolioDao.insert(Portfolio(name = "P"))
        val stock = Stock(symbol = "AAPL", portfolioId = portfolioId)
        // The stored id is written back so the EXTRA_STOCK the screen gets refers to the stored
        // row.
        stock.id = room.stockDao.insert(stock)
        val intent = Intent(App.instance, SharesActivity::class.java).putExtra("EXTRA_STOCK", stock)
        val shares = Robolectric.buildActivity(SharesActivity::class.java, intent).setup().get()
        // With no trades yet, the empty view shows.
        waitFor { shares.findViewById<View>(ViewIds.emptyView).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, shares.findViewById<View>(ViewIds.emptyView).visibility)

        // Buy 10 at 100 from the list's add button.
        shares.findViewById<View>(ViewIds.fab).performClick()
        // The add button only records an intent, and trade starts the add screen from it.
        trade(shadowOf(shares).nextStartedActivity, "10", "100")
        waitFor { shown(shares).size == 1 }
        // Sell 4 at 120; the sell button offers the 10 held.
        shares.findViewById<View>(ViewIds.fab).performClick()
        val sell = Robolectric.buildActivity(AddShareActivity::class.java, shadowOf(shares).nextStartedActivity)
            .setup().get()
        sell.findViewById<View>(ViewIds.sellButton).performClick()
        // Switching to sell fills in the 10 shares held, written as a Double.
        assertEquals("10.0", sell.findViewById<EditText>(ViewIds.sharesEditText).text.toString())
        sell.findViewById<EditText>(ViewIds.sharesEditText).setText("4")
        sell.findViewById<EditText>(ViewIds.priceEditText).setText("120")
        sell.findViewById<View>(ViewIds.fab).performClick()
        waitFor { shown(shares).size == 2 }
        // The sell shows as a negative count, listed above the buy.
        assertEquals(listOf("-4", "10"), shown(shares))
        val stored = room.shareDao.getAll()
        // getAll() returns the same order, with the sell first.
        assertEquals(listOf(Share.Type.SELL to 4.0, Share.Type.BUY to 10.0), stored.map { it.type to it.count })
        assertEquals(View.GONE, shares.findViewById<View>(ViewIds.emptyView).visibility)

        // Tap the sell row, change it to 6 and save: the same row is updated.
        val list = shares.findViewById<RecyclerView>(ViewIds.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(ViewIds.countTextView)?.text == "-4" }.performClick()
        // Tapping a row starts the add screen for that trade. The id extra must be the stored
        // sell's; -1 is the fallback when it is absent.
        val editStart = shadowOf(shares).nextStartedActivity
        assertEquals(stored[0].id, editStart.getLongExtra("EXTRA_SHARE_ID", -1))
        trade(editStart, "6", "120")
        waitFor { shown(shares) == listOf("-6", "10") }
        assertEquals(listOf("-6", "10"), shown(shares))
        // Still two stored trades, so the edit updated the sell and added nothing.
        assertEquals(2, room.shareDao.getAll().size)

        // Delete the sell from its edit screen's menu.
        val edit = Robolectric.buildActivity(AddShareActivity::class.java, editStart).setup().get()
        // A second add screen opened from the same edit intent. The remove action is sent straight
        // to onOptionsItemSelected as a RoboMenuItem, not through a shown menu.
        edit.onOptionsItemSelected(RoboMenuItem(R.id.action_remove))
        waitFor { shown(shares).size == 1 }
        assertEquals(listOf("10"), shown(shares))
        assertEquals(listOf(10.0), room.shareDao.getAll().map { it.count })
    }

    @Test
    fun updateAllRewritesStoredTrades() {
        val dao = room.shareDao
        dao.insert(Share(1, 1, Share.Type.BUY.ordinal, 5.0, 100.0, 1L, 0.0, 0))
        // The same id 1 with count 9 replaces the stored count of 5.
        dao.updateAll(listOf(Share(1, 1, Share.Type.BUY.ordinal, 9.0, 100.0, 1L, 0.0, 0)))
        assertEquals(9.0, dao.getById(1)!!.count, 0.0)
    }

    @Test
    fun realizedGainChartAndHoldingsCardShowMatchedSaleResults() {
        val portfolio = Portfolio(name = "P").apply { id = room.portfolioDao.insert(this) }
        // Apple: 10 at 100, 4 sold at 120 (+80). MSFT, named by its quote: 10 at 100, 5 sold at 90 (-50).
        App.instance.component.stocksRepository.getQuotes("MSFT")
        // The MSFT stock is stored with no name, because takeIf keeps the name only for i = 0. So
        // the chart's "Microsoft Corporation" comes from the quote fetched just above.
        listOf("Apple" to 120.0, "MSFT" to 90.0).forEachIndexed { i, (name, sellPrice) ->
            val stockId = room.stockDao.insert(Stock(i + 1L, name.take(4), name = name.takeIf { i == 0 }, portfolioId = portfolio.id))
            // Share ids are 1 and 2 for Apple, 11 and 12 for MSFT. The symbols are the first four
            // letters of the name: Appl and MSFT.
            room.shareDao.insert(Share(10L * i + 1, stockId, Share.Type.BUY.ordinal, 10.0, 100.0, 1L, 0.0, 0))
            // Sells 4, then 5 shares: Apple gains 4 × (120 − 100) = +80, and MSFT loses 5 × (90 −
            // 100) = −50.
            room.shareDao.insert(Share(10L * i + 2, stockId, Share.Type.SELL.ordinal, 4.0 + i, sellPrice, 2L, 0.0, 0))
        }
        val chart = Robolectric.buildActivity(SharesChartActivity::class.java,
            Intent(App.instance, SharesChartActivity::class.java).putExtra("EXTRA_PORTFOLIO", portfolio)).setup().get()
        // Picks a chart type the way the item chooser does, by posting ChooseItemEvent with the
        // type's ordinal on the app's event bus. It then runs the looper and reads the names
        // shown.
        fun shownNames(type: ChartType): List<String> {
            App.instance.component.eventBus.post(ChooseItemEvent("", type.ordinal, null))
            shadowOf(Looper.getMainLooper()).idle()
            return shown(chart, ViewIds.nameTextView)
        }
        assertEquals(listOf("Apple"), shownNames(ChartType.REALIZED_GAIN))
        // Only the stock sold at a loss is listed, named from its quote.
        assertEquals(listOf("Microsoft Corporation"), shownNames(ChartType.REALIZED_LOSS))

        // The portfolio card's realized row: 930 received for 900 paid.
        val stocks = room.stockDao.findByPortfolioIdWithShares(portfolio.id)
        // The card is drawn in a standalone list built on the chart activity, outside any screen's
        // own list.
        val card = EmptyRecyclerView(chart).apply { layoutManager = LinearLayoutManager(chart) }
        ItemAdapter(listOf(HoldingsListItem(stocks, portfolio))).attachRecyclerView(card)
        card.measure(0, 0)
        card.layout(0, 0, 1000, 5000)
        val realized = card.getChildAt(0).findViewById<TextView>(ViewIds.realizedTextView).text.toString()
        // Received 4 × 120 + 5 × 90 = 930 against 4 × 100 + 5 × 100 = 900 paid: +30.00, and 30 /
        // 900 = 3.33%.
        assertTrue(realized, realized.contains("30.00") && realized.contains("3.33%"))
    }
}
