/*
 * Runs the app's widgets end to end under Robolectric: config activities, both providers, the
 * portfolio widget's row service, the boot broadcast and the update worker. Each test seeds the
 * database with addPortfolio, registers a bound widget with place, drives an activity or
 * broadcast, and calls idle so main-looper work has run before asserting. Widget views are read
 * back with getViewFor, and schedules are checked by unique work name.
 */
package com.solderex.stocks.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.TestServer
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Stock
import com.solderex.stocks.ui.common.dialog.item_chooser.event.ChooseItemEvent
import com.solderex.stocks.ui.common.dialog.search_stock.SearchStockDialog
import com.solderex.stocks.ui.widget.config.stock_pair.StockPairWidgetConfigActivity
import com.solderex.stocks.ui.widget.config.stocks.StocksWidgetConfigActivity
import com.solderex.stocks.widget.stock_pair.StockPairWidgetProvider
import com.solderex.stocks.widget.prefs.WidgetPrefs
import com.solderex.stocks.widget.service.UpdateStocksWidgetWorker
import com.solderex.stocks.widget.stocks.StocksRemoteViewService
import com.solderex.stocks.widget.stocks.StocksWidgetProvider
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    /** A WorkManager of this test's own (the app's start-up provider would keep one for the whole run). */
    @Before
    fun startWorkManager() {
        val config = Configuration.Builder().build()
        // setDelegate makes WorkManager.getInstance return this instance; the boot test's first
        // check, which expects no periodic work, relies on starting empty.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, config, WorkManagerTaskExecutor(config.taskExecutor)))
    }

    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val room get() = App.instance.component.roomRepository

    /**
     * Runs everything queued on the main looper, so clicks, posts and broadcasts from the step
     * before have taken effect.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun addPortfolio(name: String, vararg symbols: String): Long {
        // The portfolio always gets id 12, the id that the boot test's category PORTFOLIO#12
        // names.
        val id = room.portfolioDao.insert(Portfolio(id = 12, name = name))
        // Stocks get ids from 100 and their place as sort order, so AAPL and MSFT become 100 with
        // order 0 and 101 with order 1.
        symbols.forEachIndexed { i, s -> room.stockDao.insert(Stock(id = 100L + i, symbol = s, portfolioId = id, sortOrder = i.toLong())) }
        return id
    }

    /**
     * Binds the id to the provider in the shadow manager, so the code under test finds that widget
     * placed.
     */
    private fun place(id: Int, provider: Class<*>) = shadowOf(AppWidgetManager.getInstance(context))
        .addBoundWidget(id, AppWidgetProviderInfo().apply { this.provider = ComponentName(context, provider) })

    @Test
    fun configuredPortfolioWidgetShowsThePortfolioAndItsStocks() {
        addPortfolio("Tech", "AAPL", "MSFT")
        val widgets = AppWidgetManager.getInstance(context)
        place(7, StocksWidgetProvider::class.java)

        // The intent names widget 7 as the system's configure request does.
        val configure = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setClass(context, StocksWidgetConfigActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        val config = Robolectric.buildActivity(StocksWidgetConfigActivity::class.java, configure).setup().get()
        idle()
        // the preview lists the portfolio's stocks
        assertEquals(View.GONE, config.findViewById<View>(R.id.emptyView).visibility)
        config.findViewById<View>(R.id.fab).performClick()
        idle()

        assertEquals(Activity.RESULT_OK, shadowOf(config).resultCode)
        val widget = shadowOf(widgets).getViewFor(7)
        assertEquals("Tech", widget.findViewById<TextView>(R.id.widgetTitleTextView).text.toString())
        assertEquals(View.GONE, widget.findViewById<View>(R.id.emptyView).visibility)

        // The factory is created and then loaded, in the order the system uses, before count gives
        // the two rows for AAPL and MSFT.
        val rows = Robolectric.setupService(StocksRemoteViewService::class.java)
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7))
        rows.onCreate()
        rows.onDataSetChanged()
        assertEquals(2, rows.count)

        // Saving the configuration schedules the periodic update; single() also rejects
        // duplicates.
        val periodic = WorkManager.getInstance(context)
            .getWorkInfosForUniqueWork("com.example.stocks.widget.stocks.action.UPDATE.PERIODIC").get()
        assertEquals(WorkInfo.State.ENQUEUED, periodic.single().state)
    }

    @Test
    fun stockPairWidgetOffersAChosenPortfoliosStocksAndShowsThePickedOne() {
        addPortfolio("Tech", "AAPL", "MSFT")
        val widgets = AppWidgetManager.getInstance(context)
        place(8, StockPairWidgetProvider::class.java)
        val configure = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setClass(context, StockPairWidgetConfigActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 8)
        val config = Robolectric.buildActivity(StockPairWidgetConfigActivity::class.java, configure).setup().get()
        idle()

        // what the category chooser posts for its first row (the portfolio)
        EventBus.getDefault().post(ChooseItemEvent("Tech", 0, null))
        idle()
        // The chosen category leads the activity to show exactly one SearchStockDialog.
        val search = config.supportFragmentManager.fragments.filterIsInstance<SearchStockDialog>().single()
        val offered = search.dialog!!.findViewById<RecyclerView>(R.id.recyclerView)
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt
        // below would give null.
        offered.measure(0, 0); offered.layout(0, 0, 1000, 1000)
        assertEquals(2, offered.adapter!!.itemCount)

        offered.getChildAt(1).performClick()
        idle()
        config.findViewById<View>(R.id.fab).performClick()
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(config).resultCode)
        // Robolectric also hands an explicit broadcast to receivers that only match its action, so
        // the pair provider's update is delivered to it alone, as the system does
        val update = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last {
            it.component?.className == StockPairWidgetProvider::class.java.name }
        assertEquals(listOf(8), update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)!!.toList())
        // A new provider instance handles the captured update directly, redrawing widget 8 before
        // getViewFor reads it.
        StockPairWidgetProvider().onReceive(context, update)
        val widget = shadowOf(widgets).getViewFor(8)
        assertEquals("Apple Inc.", widget.findViewById<TextView>(R.id.widgetSymbolTextView).text.toString())

        // A tap on the widget opens the stock's details; one on its refresh icon queues an update
        fun tap(view: Int, action: String) {
            // The click fires the view's pending broadcast; the last one with that action then
            // goes to a fresh provider, as the update did.
            shadowOf(widgets).getViewFor(8).findViewById<View>(view).performClick()
            StockPairWidgetProvider().onReceive(context, shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last { it.action == action })
        }
        tap(R.id.widgetRootLayout, StockPairWidgetProvider.ACTION_ON_CLICK_ITEM)
        // nextStartedActivity removes the activity it returns, so the later check sees only the
        // next tap's activity.
        assertEquals("AAPL", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<Stock>("EXTRA_STOCK")!!.symbol)
        // once the widget is set to another stock, a tap opens that one
        WidgetPrefs(context).saveStock(Stock(1, "MSFT"), 8)
        StockPairWidgetProvider().onReceive(context, update)
        tap(R.id.widgetRootLayout, StockPairWidgetProvider.ACTION_ON_CLICK_ITEM)
        assertEquals("MSFT", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<Stock>("EXTRA_STOCK")!!.symbol)
        // Clears the work queued so far before the refresh tap is checked.
        WorkManager.getInstance(context).cancelAllWork()
        tap(R.id.widgetRefreshClickView, StockPairWidgetProvider.ACTION_ON_CLICK_REFRESH)
        val refresh = WorkManager.getInstance(context).getWorkInfosForUniqueWork("com.example.stocks.widget.stocks.action.UPDATE.ONETIME").get()
        assertEquals(WorkInfo.State.ENQUEUED, refresh.single().state)
    }

    @Test
    fun bootSchedulesUpdatesOnlyWhileWidgetsArePlacedAndTheWorkerRedrawsThem() {
        val periodic = "com.example.stocks.widget.stocks.action.UPDATE.PERIODIC"
        fun state() = WorkManager.getInstance(context).getWorkInfosForUniqueWork(periodic).get().firstOrNull()?.state
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)
        // A boot with no widget placed schedules nothing, so state() is null.
        context.sendBroadcast(boot)
        idle()
        assertEquals(null, state())

        // The second boot follows a placed, configured widget and schedules updates.
        addPortfolio("Tech", "AAPL")
        place(7, StocksWidgetProvider::class.java)
        WidgetPrefs(context).setCategory("PORTFOLIO#12", 7)
        context.sendBroadcast(boot)
        idle()
        assertEquals(WorkInfo.State.ENQUEUED, state())

        val work = WorkManagerImpl.getInstance(context)
        // The worker is built by hand and doWork is called directly, so it runs synchronously; the
        // inline executor runs tasks on the calling thread, and both trailing lambdas give futures
        // that are never completed.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            { it.run() }, work.workTaskExecutor, work.configuration.workerFactory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
        UpdateStocksWidgetWorker(context, params).doWork()
        idle()
        // A positive last-update time and the portfolio title on widget 7 show that the worker ran
        // and redrew it.
        assertTrue(App.instance.component.preferencesRepository.widgetsLastUpdate > 0)
        val widget = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(7)
        assertEquals("Tech", widget.findViewById<TextView>(R.id.widgetTitleTextView).text.toString())
    }
}
