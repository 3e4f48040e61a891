/*
 * Provides an app widget that shows one stock per widget id, drawing its price, change percentage,
 * last-update time and icon into RemoteViews from the quote cached in the Room DAO. onReceive
 * injects dependencies and lets the AppWidgetProvider base dispatch onUpdate and onDeleted. It
 * also handles two click actions of its own: refresh enqueues a manual one-time worker run, and
 * the item action opens stock details. Each redraw also enqueues a non-manual refresh when
 * widgetsLastUpdate is more than 20 seconds old. Deleting a widget removes its stored settings.
 */
package com.solderex.stocks.widget.stock_pair

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.widget.prefs.WidgetPrefs
import com.solderex.stocks.widget.drawables.WidgetDrawables
import com.solderex.stocks.ui.category.WidgetNavigator
import com.solderex.stocks.connectivity.monitor.NetworkStatus
import com.solderex.stocks.model.Stock
import com.solderex.stocks.repository.room.DaoProvider
import com.solderex.stocks.util.PriceFormatter
import com.solderex.stocks.util.StockIcons
import com.solderex.stocks.widget.service.UpdateStocksWidgetWorker
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class StockPairWidgetProvider : AppWidgetProvider() {

    @Inject
    lateinit var connectivityChecker: NetworkStatus

    @Inject
    lateinit var roomRepository: DaoProvider

    @Inject
    lateinit var appPrefs: com.solderex.stocks.di.storage.Settings

    /**
     * Returns without touching the widget when no stock is stored for the id. The Room quote may
     * be null, in which case the price is formatted from null and the change text is null.
     */
    fun updateWidget(
        context: Context,
        widgetManager: AppWidgetManager,
        prefs: WidgetPrefs,
        widgetId: Int
    ) {
        val stock = prefs.getStock(widgetId) ?: return
        stock.quote = roomRepository.quoteDao.getQuote(stock.symbol)
        val views = RemoteViews(context.packageName, R.layout.widget_stock_pair)
        // Falls back to the raw symbol when no display name is set.
        views.setTextViewText(
            R.id.widgetSymbolTextView,
            stock.displayName ?: stock.symbol
        )
        views.setTextViewText(
            R.id.widgetPriceTextView,
            PriceFormatter.formatPrice(stock.quote?.regularMarketPrice, true, false)
        )
        views.setTextViewText(
            R.id.widgetChangeTextView,
            stock.quote?.formatRegularMarketChangePercent(true)
        )
        views.setTextViewText(R.id.widgetTimeTextView, WidgetNavigator.formatLastUpdateTime(appPrefs))
        applyTextSize(views, prefs, widgetId)
        applyColors(context, views, prefs, stock, widgetId)
        StockIcons.loadWidgetIcon(views, widgetId, R.id.widgetStockIcon, stock)
        views.setImageViewResource(
            R.id.widgetRefreshIcon,
            WidgetDrawables.updateIcon(prefs.getTextColor(widgetId))
        )
        WidgetDrawables.applyBackground(views, prefs, widgetId)

        setStockClickIntent(context, views, widgetId, stock)
        setRefreshClickIntent(context, views, widgetId)
        // Example: with widgetsLastUpdate at 100000 and now at 125000, 120000 < 125000, so a
        // refresh is requested; at now 115000 nothing is enqueued.
        val now = System.currentTimeMillis()

        // request fresh data when the last update is older than 20 seconds
        if (((appPrefs.widgetsLastUpdate + TimeUnit.SECONDS.toMillis(20)) < now)) {
            refreshData(context, false)
        }

        // The views are pushed only after every setter and click intent has been applied, because
        // updateAppWidget sends the whole RemoteViews at once.
        widgetManager.updateAppWidget(widgetId, views)
    }

    /**
     * Removes the stored settings of each deleted widget so that its stock choice and styling do
     * not linger.
     */
    override fun onDeleted(context: Context, widgetIds: IntArray) {
        super.onDeleted(context, widgetIds)
        val prefs = WidgetPrefs(context)
        widgetIds.forEach { prefs.remove(it) }
    }

    /**
     * Injection must come before super.onReceive, because the base class dispatches to onUpdate,
     * which reads the lateinit fields; actions other than the two click actions are left to the
     * base class.
     */
    override fun onReceive(context: Context, intent: Intent) {
        App.instance.component.inject(this)
        super.onReceive(context, intent)

        when (intent.action) {
            ACTION_ON_CLICK_REFRESH -> {
                refreshData(context, true)
            }
            ACTION_ON_CLICK_ITEM -> {
                WidgetNavigator.onStockDetails(context, intent)
            }
        }
    }

    override fun onUpdate(
        context: Context, widgetManager: AppWidgetManager, widgetIds: IntArray
    ) {
        super.onUpdate(context, widgetManager, widgetIds)
        val prefs = WidgetPrefs(context)

        for (widgetId in widgetIds) {
            // Locking on the class object serialises redraws across all provider instances in the
            // process, one widget at a time.
            synchronized(StockPairWidgetProvider::class.java) {
                updateWidget(context, widgetManager, prefs, widgetId)
            }
        }
    }

    /**
     * A stored size of 0 counts as unset and becomes 22, so a stored 18 gives 18 and a stored 0
     * gives 22; only the price text is resized.
     */
    private fun applyTextSize(views: RemoteViews, prefs: WidgetPrefs, widgetId: Int) {
        views.setFloat(
            R.id.widgetPriceTextView, "setTextSize",
            if (prefs.getTextSize(widgetId) == 0F) 22F
            else prefs.getTextSize(widgetId)
        )
    }

    /**
     * Symbol, price and time use the color that WidgetDrawables.inverseColor derives from the
     * stored text color, while the change text uses quoteColor, which also depends on the quote
     * and the background color.
     */
    private fun applyColors(
        context: Context,
        views: RemoteViews,
        prefs: WidgetPrefs,
        stock: Stock,
        widgetId: Int
    ) {
        val textColor = ContextCompat.getColor(
            context,
            WidgetDrawables.inverseColor(prefs.getTextColor(widgetId))
        )

        views.setTextColor(R.id.widgetSymbolTextView, textColor)
        views.setTextColor(R.id.widgetPriceTextView, textColor)
        views.setTextColor(R.id.widgetTimeTextView, textColor)
        views.setTextColor(
            R.id.widgetChangeTextView,
            ContextCompat.getColor(
                context,
                WidgetDrawables.quoteColor(stock.quote, prefs.getBgColor(widgetId), prefs.getTextColor(widgetId))
            )
        )
    }

    /**
     * The request code is the widget id, so each widget keeps its own PendingIntent, and
     * FLAG_UPDATE_CURRENT refreshes the Stock extra on every redraw; the refresh intent shares the
     * code but has a different action, so the two do not collide.
     */
    private fun setStockClickIntent(
        context: Context,
        views: RemoteViews,
        widgetId: Int,
        stock: Stock
    ) {
        val intent = Intent(context, StockPairWidgetProvider::class.java)
        intent.action = ACTION_ON_CLICK_ITEM
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        intent.putExtra("EXTRA_STOCK", stock)
        val pendingIntent =
            PendingIntent.getBroadcast(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        views.setOnClickPendingIntent(R.id.widgetRootLayout, pendingIntent)
    }

    private fun setRefreshClickIntent(context: Context, views: RemoteViews, widgetId: Int) {
        val intent = Intent(context, StockPairWidgetProvider::class.java)
        intent.action = ACTION_ON_CLICK_REFRESH
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        val pendingIntent =
            PendingIntent.getBroadcast(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        views.setOnClickPendingIntent(R.id.widgetRefreshClickView, pendingIntent)
    }

    /**
     * manual is true only for the refresh tap, which makes the worker show its foreground
     * notification; automatic refreshes from updateWidget pass false.
     */
    private fun refreshData(context: Context, manual: Boolean) {
        UpdateStocksWidgetWorker.enqueueOneTimeUpdate(context, manual)
    }

    companion object {

        /**
         * Both actions are matched in onReceive, and the click intents target this provider class
         * explicitly.
         */
        const val ACTION_ON_CLICK_ITEM = "com.example.stocks.widget.stockpair.action.ACTION_ON_CLICK_ITEM"
        const val ACTION_ON_CLICK_REFRESH = "com.example.stocks.widget.stockpair.action.ON_CLICK_REFRESH"
    }

}
