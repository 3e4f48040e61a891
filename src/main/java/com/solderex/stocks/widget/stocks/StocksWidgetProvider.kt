/*
 * Draws and drives a home-screen stocks widget. updateWidget builds a fresh RemoteViews for one
 * widget id, loads that widget's category once, and runs a fixed series of bind steps that set
 * text, colors, visibility and click targets before pushing the views to AppWidgetManager. Every
 * click target is a broadcast PendingIntent aimed back at this provider with one of the companion
 * action strings. onReceive dispatches on that action: it toggles a per-widget mode in WidgetPrefs
 * and requests a redraw, enqueues the refresh worker, or opens a screen through WidgetNavigator.
 * The injected fields are set only at the start of onReceive.
 */
package com.solderex.stocks.widget.stocks

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ui.category.WidgetContext
import com.solderex.stocks.ui.category.WidgetNavigator
import com.solderex.stocks.ui.category.WidgetRates
import com.solderex.stocks.widget.prefs.WidgetPrefs
import com.solderex.stocks.widget.drawables.WidgetDrawables
import com.solderex.stocks.connectivity.monitor.NetworkStatus
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.kotlin.color
import com.solderex.stocks.model.Category
import com.solderex.stocks.repository.room.DaoProvider
import com.solderex.stocks.ui.common.fragment.stocks.StockListType
import com.solderex.stocks.widget.service.UpdateStocksWidgetWorker
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class StocksWidgetProvider : AppWidgetProvider() {

    /**
     * App-wide settings that supply the widgets' last-update timestamp, used both for the
     * staleness check and the time label.
     */
    @Inject
    lateinit var appPrefs: Settings

    /**
     * Passed with resourceRepository to WidgetNavigator.loadCategory to find the category a widget
     * shows.
     */
    @Inject
    lateinit var roomRepository: DaoProvider

    /**
     * Also turns a category's currency code into the currency object handed to WidgetRates.
     */
    @Inject
    lateinit var resourceRepository: DataProvider

    @Inject
    lateinit var connectivityChecker: NetworkStatus

    /**
     * Connects the list to StocksRemoteViewService and sets up the empty view. The empty view
     * shows only for a loaded category with no stocks. A null category keeps it hidden, and
     * bindAddCategory shows the add-category text instead.
     */
    private fun bindList(
        widgetContext: WidgetContext,
        category: Category?
    ) {
        val intent = Intent(
            widgetContext.context,
            StocksRemoteViewService::class.java
        )
        // Identifies the widget on the service intent that StocksRemoteViewService passes to
        // StocksWidgetViewsFactory.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetContext.widgetId)
        // Unique data URI so each widget instance gets its own list adapter
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        widgetContext.remoteViews.setRemoteAdapter(R.id.widgetListView, intent)
        // The item template is attached on every bind so row taps reach onReceive as
        // ON_CLICK_ITEM.
        bindListItemIntent(widgetContext)

        // Example: a portfolio with zero stocks gives VISIBLE, while three stocks, or no category
        // at all, gives GONE.
        val emptyVisibility =
            if (category != null && category.stocks.isEmpty()) View.VISIBLE else View.GONE
        widgetContext.remoteViews.setViewVisibility(R.id.emptyView, emptyVisibility)
        widgetContext.remoteViews.setTextColor(R.id.emptyView, resolveTextColor(widgetContext))
        // The empty view doubles as the add-stock button, so its click target is set even while it
        // is hidden.
        bindAddStockIntent(widgetContext)
    }

    /**
     * First totals row in MARKET_VALUE mode, showing market value. The currency code is looked up
     * through resourceRepository only when present. A null category passes null stocks and a null
     * currency to WidgetRates.
     */
    private fun bindTotal1Change(widgetContext: WidgetContext, category: Category?) {
        val textViewIds = Pair(
            R.id.widgetTotal1TextView,
            R.id.widgetTotalValue1TextView
        )
        val rate = WidgetRates.marketValueRate(
            widgetContext.context,
            category?.stocks,
            category?.currency?.let { resourceRepository.getCurrency(it) }
        )
        WidgetRates.updateRate(widgetContext, textViewIds, rate)
    }

    /**
     * Second row in MARKET_VALUE mode: realized gain. It writes into the same label and value
     * views that bindTotal2Amount uses for total gain.
     */
    private fun bindTotal2Change(widgetContext: WidgetContext, category: Category?) {
        val textViewIds = Pair(
            R.id.widgetTotal2TextView,
            R.id.widgetTotalValue2TextView
        )
        val rate = WidgetRates.realizedGainRate(
            widgetContext.context,
            category?.stocks,
            category?.currency?.let { resourceRepository.getCurrency(it) }
        )
        WidgetRates.updateRate(widgetContext, textViewIds, rate)
    }

    /**
     * Second row in GAINS mode: total gain rate, sharing its views with bindTotal2Change.
     */
    private fun bindTotal2Amount(widgetContext: WidgetContext, category: Category?) {
        val textViewIds = Pair(
            R.id.widgetTotal2TextView,
            R.id.widgetTotalValue2TextView
        )
        val rate = WidgetRates.totalGainRate(
            widgetContext.context,
            category?.stocks,
            category?.currency?.let { resourceRepository.getCurrency(it) }
        )
        WidgetRates.updateRate(widgetContext, textViewIds, rate)
    }

    /**
     * First row in GAINS mode: the day's gain. It shares its views with bindTotal1Change, and
     * bindHoldings runs only one of the pair per bind.
     */
    private fun bindTotal1Amount(widgetContext: WidgetContext, category: Category?) {
        val textViewIds = Pair(
            R.id.widgetTotal1TextView,
            R.id.widgetTotalValue1TextView
        )
        val rate = WidgetRates.daysGainRate(
            widgetContext.context,
            category?.stocks,
            category?.currency?.let { resourceRepository.getCurrency(it) }
        )
        WidgetRates.updateRate(widgetContext, textViewIds, rate)
    }

    /**
     * Tints the menu icon from the stored text color without inverting it, unlike the text views,
     * and wires the portfolio-mode toggle. The icon and its click area are hidden together when
     * there is no category or the category is MARKET. The click intent is attached even while they
     * are hidden.
     */
    private fun bindMenu(widgetContext: WidgetContext, category: Category?) {
        widgetContext.remoteViews.setImageViewResource(
            R.id.widgetMenuIcon,
            WidgetDrawables.viewAgendaIcon(widgetContext.prefs.getTextColor(widgetContext.widgetId))
        )
        bindPortfolioIntent(widgetContext)

        if (category == null || category.type == Category.Type.MARKET) {
            widgetContext.remoteViews.setViewVisibility(R.id.widgetMenuIcon, View.GONE)
            widgetContext.remoteViews.setViewVisibility(R.id.widgetMenuClickView, View.GONE)
        } else {
            widgetContext.remoteViews.setViewVisibility(R.id.widgetMenuIcon, View.VISIBLE)
            widgetContext.remoteViews.setViewVisibility(R.id.widgetMenuClickView, View.VISIBLE)
        }
    }

    /**
     * Shows the add-category prompt only when no category could be loaded for this widget. Tapping
     * it sends ON_CLICK_ADD_CATEGORY, which opens the widget configuration.
     */
    private fun bindAddCategory(widgetContext: WidgetContext, category: Category?) {
        widgetContext.remoteViews.setTextColor(
            R.id.widgetAddCategoryTextView,
            resolveTextColor(widgetContext)
        )
        bindAddCategoryIntent(widgetContext)

        if (category != null) {
            widgetContext.remoteViews.setViewVisibility(R.id.widgetAddCategoryTextView, View.GONE)
        } else {
            widgetContext.remoteViews.setViewVisibility(
                R.id.widgetAddCategoryTextView,
                View.VISIBLE
            )
        }
    }

    /**
     * Sets the title to the category name, or clears it when no category is loaded, and makes the
     * title area open the app.
     */
    private fun bindTitle(widgetContext: WidgetContext, category: Category?) {
        widgetContext.remoteViews.setTextViewText(
            R.id.widgetTitleTextView,
            category?.name
        )
        widgetContext.remoteViews.setTextColor(
            R.id.widgetTitleTextView,
            resolveTextColor(widgetContext)
        )
        bindOpenAppIntent(widgetContext)
    }

    /**
     * Decides whether the totals strip is drawn and which pair of rates fills it, using the
     * per-widget portfolio and holdings modes.
     */
    private fun bindHoldings(widgetContext: WidgetContext, category: Category?) {
        val portfolioMode = widgetContext.prefs.getPortfolioMode(widgetContext.widgetId)
        val holdingsMode = widgetContext.prefs.getHoldingsMode(widgetContext.widgetId)

        // Because && binds tighter than ||, this reads: no category, or a MARKET category, or a
        // PORTFOLIO category in BASIC mode, and each of these hides the strip. A combination that
        // matches neither branch leaves the strip's visibility untouched by this call.
        if (category == null
            || category.type == Category.Type.MARKET
            || category.type == Category.Type.PORTFOLIO
            && portfolioMode == StockListType.BASIC
        ) {
            widgetContext.remoteViews.setViewVisibility(R.id.widgetHoldingsLayout, View.GONE)
        } else if (category.type == Category.Type.PORTFOLIO
            && portfolioMode == StockListType.HOLDINGS
        ) {
            // GAINS shows the day's gain and total gain. MARKET_VALUE, or any other value, shows
            // market value and realized gain.
            when (holdingsMode) {
                HoldingsMode.GAINS -> {
                    bindTotal1Amount(widgetContext, category)
                    bindTotal2Amount(widgetContext, category)
                }
                else -> {
                    bindTotal1Change(widgetContext, category)
                    bindTotal2Change(widgetContext, category)
                }
            }
            widgetContext.remoteViews.setViewVisibility(R.id.widgetHoldingsLayout, View.VISIBLE)
            // The holdings click handler is attached only when the strip is made visible. Tapping
            // it toggles the holdings mode in onReceive.
            bindHoldingsIntent(widgetContext)
        }
    }

    /**
     * The refresh icon uses the raw text color, like the menu icon. Its click sends
     * ON_CLICK_REFRESH, which forces an online refresh.
     */
    private fun bindRefreshIcon(widgetContext: WidgetContext) {
        widgetContext.remoteViews.setImageViewResource(
            R.id.widgetRefreshIcon,
            WidgetDrawables.updateIcon(widgetContext.prefs.getTextColor(widgetContext.widgetId))
        )
        bindRefreshIntent(widgetContext)
    }

    /**
     * Applies the per-widget text size to the four totals views only, one point smaller than
     * stored. A stored 0 means unset and falls back to 13. Example: unset gives 12, and a stored
     * 16 gives 15. The value goes to TextView.setTextSize(float), which reads it as sp.
     */
    private fun applyTextSize(widgetContext: WidgetContext) {
        val preferredSize = widgetContext.prefs.getTextSize(widgetContext.widgetId)
        val baseSize = if (preferredSize == 0f) {
            13f
        } else {
            preferredSize
        }
        val adjusted = baseSize - 1f
        widgetContext.remoteViews.setFloat(R.id.widgetTotal1TextView, "setTextSize", adjusted)
        widgetContext.remoteViews.setFloat(R.id.widgetTotalValue1TextView, "setTextSize", adjusted)
        widgetContext.remoteViews.setFloat(R.id.widgetTotal2TextView, "setTextSize", adjusted)
        widgetContext.remoteViews.setFloat(R.id.widgetTotalValue2TextView, "setTextSize", adjusted)
    }

    /**
     * Shows the app-wide last-update time from Settings, so every widget shows the same time.
     */
    private fun bindTime(widgetContext: WidgetContext) {
        widgetContext.remoteViews.setTextViewText(
            R.id.widgetTimeTextView,
            WidgetNavigator.formatLastUpdateTime(appPrefs)
        )
        widgetContext.remoteViews.setTextColor(
            R.id.widgetTimeTextView,
            resolveTextColor(widgetContext)
        )
    }

    /**
     * Redraws one widget from scratch. A new RemoteViews is built on every call, so each bind step
     * must set its views explicitly rather than rely on what an earlier update drew. The category
     * is loaded once here and shared by all steps.
     */
    fun updateWidget(
        context: Context,
        widgetManager: AppWidgetManager,
        widgetPreferences: WidgetPrefs,
        widgetId: Int
    ) {
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_stocks)
        val category = WidgetNavigator.loadCategory(
            widgetId,
            widgetPreferences,
            roomRepository,
            resourceRepository
        )

        val widgetContext = WidgetContext(context, remoteViews, widgetPreferences, widgetId)
        bindTitle(widgetContext, category)
        bindTime(widgetContext)
        bindHoldings(widgetContext, category)
        bindList(widgetContext, category)
        bindMenu(widgetContext, category)
        bindRefreshIcon(widgetContext)
        bindAddCategory(widgetContext, category)
        // The background comes from the per-widget background preference. The dividers take a
        // theme resource derived from the same preference in bindDividers.
        WidgetDrawables.applyBackground(remoteViews, widgetPreferences, widgetId)
        applyTextSize(widgetContext)
        bindDividers(widgetContext)

        // Refresh data when the last widget update is older than two minutes
        val now = System.currentTimeMillis()
        // Example: lastUpdate 1,000,000 ms plus 120,000 gives 1,120,000. At now = 1,130,000 a
        // refresh is enqueued, and at 1,100,000 it is not. Either way the current views are pushed
        // below without waiting for the worker.
        if (appPrefs.widgetsLastUpdate + TimeUnit.MINUTES.toMillis(2) < now) {
            enqueueRefresh(context)
        }
        widgetManager.updateAppWidget(widgetId, remoteViews)
        // Makes the list's RemoteViewsFactory reload its rows through onDataSetChanged once the
        // new views are in place.
        widgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widgetListView)
    }

    /**
     * Removes the stored per-widget settings for each deleted widget id so they do not linger in
     * WidgetPrefs.
     */
    override fun onDeleted(context: Context, widgetIds: IntArray) {
        super.onDeleted(context, widgetIds)
        val widgetPreferences = WidgetPrefs(context)
        widgetIds.forEach { widgetId -> widgetPreferences.remove(widgetId) }
    }

    /**
     * Injection runs first on every broadcast, so the injected fields are set before any callback
     * uses them.
     */
    override fun onReceive(context: Context, intent: Intent) {
        App.instance.component.inject(this)
        // super dispatches standard widget broadcasts to onUpdate and onDeleted. The when below
        // matches only this provider's custom actions, so those broadcasts pass through it
        // untouched.
        super.onReceive(context, intent)
        val widgetPreferences = WidgetPrefs(context)
        // Click intents carry a one-element EXTRA_APPWIDGET_IDS array, and its first id is used.
        // The result is null when the extra is absent, as with the open-app and list-item
        // templates, or when the array is empty.
        val widgetId = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.getOrNull(0)
        when (intent.action) {
            ON_CLICK_REFRESH -> enqueueRefresh(context, true)
            ON_CLICK_PORTFOLIO_MODE -> {
                // Actions that work on one widget require the id. A missing id ends the broadcast
                // with an exception.
                if (widgetId == null) throw NullPointerException()
                val portfolioMode = widgetPreferences.getPortfolioMode(widgetId)
                // Toggle: BASIC becomes HOLDINGS, and HOLDINGS or any other value becomes BASIC.
                val updatedMode = when (portfolioMode) {
                    StockListType.BASIC -> StockListType.HOLDINGS
                    else -> StockListType.BASIC
                }
                widgetPreferences.setPortfolioMode(updatedMode, widgetId)
                val applicationContext = context.applicationContext
                val cls = StocksWidgetProvider::class.java
                // The new mode is saved before this call, so anything reading WidgetPrefs during
                // the redraw sees it. Only this widget's id is passed along with this provider
                // class.
                WidgetNavigator.sendUpdate(
                    applicationContext,
                    cls,
                    intArrayOf(widgetId)
                )
            }
            ON_CLICK_HOLDINGS_MODE -> {
                if (widgetId == null) throw NullPointerException()
                val holdingsMode = widgetPreferences.getHoldingsMode(widgetId)
                // MARKET_VALUE becomes GAINS, and GAINS becomes MARKET_VALUE.
                val updatedMode = when (holdingsMode) {
                    HoldingsMode.MARKET_VALUE -> HoldingsMode.GAINS
                    else -> HoldingsMode.MARKET_VALUE
                }
                widgetPreferences.setHoldingsMode(updatedMode, widgetId)
                val applicationContext = context.applicationContext
                val cls = StocksWidgetProvider::class.java
                WidgetNavigator.sendUpdate(
                    applicationContext,
                    cls,
                    intArrayOf(widgetId)
                )
            }
            ON_CLICK_OPEN_APP -> WidgetNavigator.onOpenApp(context)
            ON_CLICK_ADD_CATEGORY -> {
                if (widgetId == null) throw NullPointerException()
                WidgetNavigator.openChartWidgetConfig(context, widgetId)
            }
            ON_CLICK_ITEM -> {
                // Rows report their position through this extra. -1 is the default when it is
                // absent, and such taps are ignored. The whole intent, with its row extras, goes
                // to onStockDetails.
                val position = intent.getIntExtra("extra_item_position", -1)
                if (position != -1) {
                    WidgetNavigator.onStockDetails(context, intent)
                }
            }
            ON_CLICK_ADD_STOCK -> {
                if (widgetId == null) throw NullPointerException()
                // Reloads the category at click time rather than reusing the one drawn earlier. If
                // no category loads, the next line throws.
                val category = WidgetNavigator.loadCategory(
                    widgetId,
                    widgetPreferences,
                    roomRepository,
                    resourceRepository
                )
                val categoryId = category?.id ?: throw NullPointerException()
                // The category id is converted to Long for onOpenPortfolio.
                WidgetNavigator.onOpenPortfolio(context, categoryId.toLong())
            }
        }
    }

    /**
     * Each broadcast gets a new receiver instance, so locking on the class object makes
     * updateWidget calls from different instances in this process run one widget id at a time.
     */
    override fun onUpdate(
        context: Context,
        widgetManager: AppWidgetManager,
        widgetIds: IntArray
    ) {
        super.onUpdate(context, widgetManager, widgetIds)
        val widgetPreferences = WidgetPrefs(context)
        widgetIds.forEach { widgetId ->
            synchronized(StocksWidgetProvider::class.java) {
                updateWidget(context, widgetManager, widgetPreferences, widgetId)
            }
        }
    }

    /**
     * The request code is the widget id. With flags 0, getBroadcast returns an existing matching
     * PendingIntent unchanged, and the request code is part of that match. Distinct codes
     * therefore keep each widget's intent, and its extras, separate.
     */
    private fun bindOpenAppIntent(widgetContext: WidgetContext) {
        val onClickIntent = Intent(widgetContext.context, StocksWidgetProvider::class.java)
        onClickIntent.action = ON_CLICK_OPEN_APP
        val onClickPendingIntent = PendingIntent.getBroadcast(
            widgetContext.context,
            widgetContext.widgetId,
            onClickIntent,
            0
        )
        widgetContext.remoteViews.setOnClickPendingIntent(
            R.id.widgetTitleClickView,
            onClickPendingIntent
        )
    }

    /**
     * Collection rows can only click through a template like this one, and each row's fill-in
     * extras are merged into it. Request code 0 makes a single template shared by every widget.
     */
    private fun bindListItemIntent(widgetContext: WidgetContext) {
        val onClickIntent = Intent(widgetContext.context, StocksWidgetProvider::class.java)
        onClickIntent.action = ON_CLICK_ITEM
        val onClickPendingIntent =
            PendingIntent.getBroadcast(widgetContext.context, 0, onClickIntent, 0)
        widgetContext.remoteViews.setPendingIntentTemplate(
            R.id.widgetListView,
            onClickPendingIntent
        )
    }

    private fun bindAddCategoryIntent(widgetContext: WidgetContext) {
        val onClickIntent = Intent(widgetContext.context, StocksWidgetProvider::class.java)
        onClickIntent.action = ON_CLICK_ADD_CATEGORY
        // onReceive reads the first element of this array as the widget to configure.
        onClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetContext.widgetId))
        val onClickPendingIntent = PendingIntent.getBroadcast(
            widgetContext.context,
            widgetContext.widgetId,
            onClickIntent,
            0
        )
        widgetContext.remoteViews.setOnClickPendingIntent(
            R.id.widgetAddCategoryTextView,
            onClickPendingIntent
        )
    }

    private fun bindHoldingsIntent(widgetContext: WidgetContext) {
        val intent = Intent(widgetContext.context, StocksWidgetProvider::class.java)
        intent.action = ON_CLICK_HOLDINGS_MODE
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetContext.widgetId))
        // A per-widget request code, as in bindOpenAppIntent, keeps the id extra tied to the right
        // widget.
        val pendingIntent = PendingIntent.getBroadcast(
            widgetContext.context,
            widgetContext.widgetId,
            intent,
            0
        )
        widgetContext.remoteViews.setOnClickPendingIntent(
            R.id.widgetHoldingsLayout,
            pendingIntent
        )
    }

    /**
     * Attached to the menu click area, which bindMenu hides for missing or MARKET categories.
     * onReceive flips BASIC/HOLDINGS for the id in the extra.
     */
    private fun bindPortfolioIntent(widgetContext: WidgetContext) {
        val onClickIntent = Intent(widgetContext.context, StocksWidgetProvider::class.java)
        onClickIntent.action = ON_CLICK_PORTFOLIO_MODE
        onClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetContext.widgetId))
        val onClickPendingIntent = PendingIntent.getBroadcast(
            widgetContext.context,
            widgetContext.widgetId,
            onClickIntent,
            0
        )
        widgetContext.remoteViews.setOnClickPendingIntent(
            R.id.widgetMenuClickView,
            onClickPendingIntent
        )
    }

    /**
     * Targets the empty view, so the add-stock tap is reachable only while the loaded category's
     * stock list is empty.
     */
    private fun bindAddStockIntent(widgetContext: WidgetContext) {
        val onClickIntent = Intent(widgetContext.context, StocksWidgetProvider::class.java)
        onClickIntent.action = ON_CLICK_ADD_STOCK
        onClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetContext.widgetId))
        val onClickPendingIntent = PendingIntent.getBroadcast(
            widgetContext.context,
            widgetContext.widgetId,
            onClickIntent,
            0
        )
        widgetContext.remoteViews.setOnClickPendingIntent(R.id.emptyView, onClickPendingIntent)
    }

    /**
     * Calling setInt with "setBackgroundResource" makes each divider treat dividerColor as a
     * resource id, so themeColor has to return one.
     */
    private fun bindDividers(widgetContext: WidgetContext) {
        val dividerColor =
            WidgetDrawables.themeColor(widgetContext.prefs.getBgColor(widgetContext.widgetId))
        widgetContext.remoteViews.setInt(
            R.id.widgetDividerTop,
            "setBackgroundResource",
            dividerColor
        )
        widgetContext.remoteViews.setInt(
            R.id.widgetDividerBottom,
            "setBackgroundResource",
            dividerColor
        )
    }

    /**
     * Carries the widget id like the other click intents, though the refresh branch in onReceive
     * does not read it.
     */
    private fun bindRefreshIntent(widgetContext: WidgetContext) {
        val onClickIntent = Intent(widgetContext.context, StocksWidgetProvider::class.java)
        onClickIntent.action = ON_CLICK_REFRESH
        onClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetContext.widgetId))
        val onClickPendingIntent = PendingIntent.getBroadcast(
            widgetContext.context,
            widgetContext.widgetId,
            onClickIntent,
            0
        )
        widgetContext.remoteViews.setOnClickPendingIntent(
            R.id.widgetRefreshClickView,
            onClickPendingIntent
        )
    }

    /**
     * Text color used for the title, time, empty view and add-category text. The stored preference
     * is mapped through WidgetDrawables.inverseColor and then resolved with the context color
     * extension.
     */
    private fun resolveTextColor(widgetContext: WidgetContext): Int {
        val textColor =
            WidgetDrawables.inverseColor(widgetContext.prefs.getTextColor(widgetContext.widgetId))
        return widgetContext.context.color(textColor)
    }

    /**
     * forceOnline is false for the automatic staleness refresh in updateWidget and true for a user
     * tap on refresh.
     */
    private fun enqueueRefresh(context: Context, forceOnline: Boolean = false) {
        UpdateStocksWidgetWorker.enqueueOneTimeUpdate(context, forceOnline)
    }

    /**
     * Action strings for the click broadcasts. Each PendingIntent targets this provider by class,
     * and onReceive matches on these exact values.
     */
    companion object {

        private const val ON_CLICK_REFRESH =
            "com.solderex.stocks.widget.stocks.action.ON_CLICK_REFRESH"
        private const val ON_CLICK_OPEN_APP =
            "com.solderex.stocks.widget.stocks.action.ON_CLICK_OPEN_APP"
        private const val ON_CLICK_PORTFOLIO_MODE =
            "com.solderex.stocks.widget.stocks.action.ON_CLICK_PORTFOLIO_MODE"
        private const val ON_CLICK_HOLDINGS_MODE =
            "com.solderex.stocks.widget.stocks.action.ON_CLICK_HOLDINGS_MODE"
        private const val ON_CLICK_ADD_STOCK =
            "com.solderex.stocks.widget.stocks.action.ON_CLICK_ADD_STOCK"
        private const val ON_CLICK_ITEM = "com.solderex.stocks.widget.stocks.action.ON_CLICK_ITEM"
        private const val ON_CLICK_ADD_CATEGORY =
            "com.solderex.stocks.widget.stocks.action.ON_CLICK_ADD_CATEGORY"
    }
}
