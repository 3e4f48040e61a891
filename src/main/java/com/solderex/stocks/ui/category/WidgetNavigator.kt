/*
 * Collects the app-widget side effects: it finds which widget ids exist for each provider,
 * broadcasts update requests to providers, launches activities from widget taps and turns a
 * widget's saved category into a Category. Update broadcasts carry ACTION_APPWIDGET_UPDATE with
 * the target ids, so the provider's normal update path runs. Every activity launch sets NEW_TASK
 * plus CLEAR_TASK, so the launched screen starts a fresh task in place of any existing one.
 * loadCategory reads the category string saved through WidgetPrefs and takes its stocks either
 * from the DataProvider markets or from the portfolio DAO.
 */
package com.solderex.stocks.ui.category

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.solderex.stocks.App
import com.solderex.stocks.widget.prefs.WidgetPrefs
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.model.Category
import com.solderex.stocks.model.Stock
import com.solderex.stocks.repository.room.DaoProvider
import com.solderex.stocks.repository.room.exchange.ExchangeRateUpdater
import com.solderex.stocks.ui.splash.SplashActivity
import com.solderex.stocks.ui.splash_details.SplashDetailsActivity
import com.solderex.stocks.ui.widget.config.stocks.StocksWidgetConfigActivity
import com.solderex.stocks.util.DateUtils
import com.solderex.stocks.widget.stock_pair.StockPairWidgetProvider
import com.solderex.stocks.widget.stocks.StocksWidgetProvider

internal object WidgetNavigator {

    /**
     * True if at least one instance of either widget provider is placed.
     */
    fun hasWidgets(): Boolean {
        return getWidgetIds(StockPairWidgetProvider::class.java).isNotEmpty()
                || getWidgetIds(StocksWidgetProvider::class.java).isNotEmpty()
    }

    fun formatLastUpdateTime(prefs: Settings): String {
        // A stored time of 0 means no widget update has been recorded, so an empty string is
        // shown.
        return if (prefs.widgetsLastUpdate == 0L) ""
        else DateUtils.formatTime(prefs.widgetsLastUpdate)
    }

    fun getWidgetIds(providerClass: Class<out AppWidgetProvider>): IntArray {
        // Uses the application instance rather than a caller context, so any component can call
        // this once App is set up.
        val app = App.instance
        return AppWidgetManager.getInstance(app)
            .getAppWidgetIds(ComponentName(app, providerClass))
    }

    fun sendUpdate(context: Context, providerClass: Class<out AppWidgetProvider>) {
        val intent = Intent(context, providerClass)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        // Targets every widget of this provider that is placed now; with none placed, the
        // broadcast carries an empty id array.
        val ids = getWidgetIds(providerClass)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        context.sendBroadcast(intent)
    }

    /**
     * Sends the same broadcast, limited to the given ids.
     */
    fun sendUpdate(context: Context, providerClass: Class<out AppWidgetProvider>, appWidgetIds: IntArray) {
        val intent = Intent(context, providerClass)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        context.sendBroadcast(intent)
    }

    fun onStockDetails(context: Context, intent: Intent) {
        try {
            val stockDetailsIntent = Intent(context, SplashDetailsActivity::class.java)
            // A missing stock fails the cast and falls back to opening the app
            val stock = intent.getParcelableExtra<Parcelable>("EXTRA_STOCK") as Stock
            stockDetailsIntent.putExtra("EXTRA_STOCK", stock)
            // Starting an activity from a non-activity context such as a receiver needs NEW_TASK;
            // CLEAR_TASK drops whatever task the app already had.
            stockDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(stockDetailsIntent)
        } catch (error: Exception) {
            // Any failure while building or starting the details intent falls back to the plain
            // app launch.
            onOpenApp(context)
        }
    }

    /**
     * Goes through the splash screen and carries the portfolio id as an extra.
     */
    fun onOpenPortfolio(context: Context, portfolioId: Long) {
        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("EXTRA_OPEN_PORTFOLIO_ID", portfolioId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    fun onOpenApp(context: Context) {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    fun openChartWidgetConfig(context: Context, appWidgetId: Int) {
        val intent = Intent(context, StocksWidgetConfigActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Carries the id of the widget whose configuration screen is being opened.
        intent.putExtra("EXTRA_UPDATE_APPWIDGET_ID", appWidgetId)
        context.startActivity(intent)
    }

    /**
     * Returns null when no category is saved, the market id is unknown or the portfolio is not
     * found.
     */
    fun loadCategory(
        widgetId: Int,
        widgetPrefs: WidgetPrefs,
        roomRepository: DaoProvider,
        resourceRepository: DataProvider
    ): Category? {
        val categoryId = widgetPrefs.getCategory(widgetId)
        if (categoryId != null) {
            // Stored as "<type>#<id>"
            val split = categoryId.split("#")
            val type = Category.Type.valueOf(split[0])
            val id = split[1]

            when (type) {
                Category.Type.MARKET -> {
                    // Markets are looked up by the raw id string, and their stock collection is
                    // copied into a list.
                    val market = resourceRepository.markets.value[id]
                    if (market != null) {
                        return Category(
                            id = id,
                            name = market.name,
                            type = type,
                            stocks = market.stocks.toList()
                        )
                    }
                }
                Category.Type.PORTFOLIO -> {
                    // Portfolio ids are numeric, so the id part must parse as a Long.
                    val portfolio = roomRepository.portfolioDao.getWithShares(id.toLong())
                    if (portfolio != null) {
                        val name = portfolio.name
                        // A null share list becomes an empty one; otherwise a mutable copy is
                        // passed to ExchangeRateUpdater with the portfolio currency before it goes
                        // into the Category.
                        val stocks = portfolio.stocks?.toMutableList()
                            ?.also { stocks ->
                                ExchangeRateUpdater.updateExchangeRates(
                                    stocks,
                                    portfolio.currency
                                )
                            } ?: mutableListOf()
                        val currency = portfolio.currency
                        return Category(
                            id = id,
                            name = name,
                            type = type,
                            stocks = stocks,
                            currency = currency
                        )
                    }
                }
            }
        }

        return null
    }

}
