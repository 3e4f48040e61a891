/*
 * Builds the rows of a stock-list home-screen widget, one RemoteViews per stock. onCreate reads
 * the widget id, creates the per-widget preferences and injects the repositories. onDataSetChanged
 * then reloads the category and its stored quotes into the shared stocks list, which getCount and
 * getViewAt read afterwards. getViewAt fills each row through private bind helpers that look up
 * the widget's settings by appWidgetId, so text size, icon visibility, portfolio mode and colors
 * apply per widget, while the category loaded last decides which totals a row shows.
 */
package com.solderex.stocks.widget.stocks

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ui.category.WidgetContext
import com.solderex.stocks.ui.category.WidgetNavigator
import com.solderex.stocks.ui.category.WidgetRates
import com.solderex.stocks.widget.prefs.WidgetPrefs
import com.solderex.stocks.widget.drawables.WidgetDrawables
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.kotlin.color
import com.solderex.stocks.model.Category
import com.solderex.stocks.model.Stock
import com.solderex.stocks.repository.room.DaoProvider
import com.solderex.stocks.ui.common.fragment.stocks.StockListType
import com.solderex.stocks.util.PriceFormatter
import com.solderex.stocks.util.StockIcons
import com.solderex.stocks.util.addCurrencySymbol
import javax.inject.Inject

/**
 * The intent is expected to carry AppWidgetManager.EXTRA_APPWIDGET_ID; without it the factory
 * reads every setting under INVALID_APPWIDGET_ID.
 */
class StocksWidgetViewsFactory(
    private val context: Context,
    private val intent: Intent
) : RemoteViewsService.RemoteViewsFactory {

    @Inject
    lateinit var roomRepository: DaoProvider
    @Inject
    lateinit var resourceRepository: DataProvider

    /**
     * Zero until onCreate copies the id from the intent; every prefs lookup below is keyed by it.
     */
    private var appWidgetId: Int = 0
    private lateinit var prefs: WidgetPrefs
    private var category: Category? = null
    /**
     * Rows in display order; getViewAt, getItemId and the click intent all index into it by
     * position, and after onCreate creates it, it is cleared and refilled only in
     * onDataSetChanged.
     */
    private lateinit var stocks: MutableList<Stock>

    /**
     * Injection has to happen here, before onDataSetChanged, because both lateinit repositories
     * are read there and would throw UninitializedPropertyAccessException if still unset.
     */
    override fun onCreate() {
        // Inject the repositories
        App.instance.component.inject(this)

        // Get appWidgetId
        appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )

        // Get preferences
        prefs = WidgetPrefs(context)

        // Create an empty list of stocks
        stocks = mutableListOf()
    }

    /**
     * Rebuilds the list from scratch on each refresh: the category is reloaded, the list emptied,
     * and the category's stocks get fresh quotes before being copied in. If no category or no
     * stocks come back, the list stays empty and getCount returns 0.
     */
    override fun onDataSetChanged() {
        // Fetch category
        category = WidgetNavigator.loadCategory(
            appWidgetId,
            prefs,
            roomRepository,
            resourceRepository
        )

        // Clear the list
        stocks.clear()

        // Attach the stored quotes to the category's stocks
        val fetchedStocks = category?.stocks?.onEach {
            // The quote is written onto the category's own Stock objects, replacing whatever quote
            // they carried before.
            it.quote = roomRepository.quoteDao.getQuote(it.symbol)
        }?.let { list ->
            // For the selected market, keep priced stocks only, largest market cap first
            if (category?.id == resourceRepository.cryptoMarket.value.id) {
                // Stocks without a price are dropped; among the rest a null market cap sorts as
                // the smallest value, so caps 5, null, 9 come out as 9, 5, null.
                list.filter { it.quote?.regularMarketPrice != null }
                    .sortedByDescending { it.quote?.marketCap }
            } else {
                // Every other category keeps its stored order and still includes stocks without a
                // price.
                list
            }
        } ?: emptyList()

        stocks.addAll(fetchedStocks)
    }

    override fun onDestroy() {
    }

    override fun getCount(): Int {
        return stocks.size
    }

    /**
     * Expects 0 <= position < getCount(); a position past the current list size throws on
     * stocks[position].
     */
    override fun getViewAt(position: Int): RemoteViews? {
        // Get stock at current position
        val stock = stocks[position]

        // Create RemoteViews
        val views = RemoteViews(context.packageName, R.layout.widget_stocks_item)

        val widgetContext = WidgetContext(context, views, prefs, appWidgetId)

        // Get colors
        val widgetColor = getWidgetColor()

        // Get text sizes
        val textSize = if (prefs.getTextSize(appWidgetId) == 0f) {
            13f
        } else prefs.getTextSize(appWidgetId)

        // Bind icons
        bindIcons(views, stock, textSize.toInt())
        // Bind name
        bindName(views, stock, widgetColor)
        // Bind price
        bindPrice(views, stock, widgetColor)
        // Bind change
        bindChange(views, stock)
        // Bind row
        bindRow(widgetContext, stock)
        // Set text size
        setTextSize(views, textSize)

        // Set click listener
        setItemClickIntent(views, position)

        return views
    }

    /**
     * Returning null lets the host show its default loading view.
     */
    override fun getLoadingView(): Nothing? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * The id is the position itself, so it follows the current order of stocks.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    private fun bindIcons(views: RemoteViews, stock: Stock, textSize: Int) {
        val displayIcons = prefs.getDisplayIcons(appWidgetId)

        if (displayIcons) {
            views.setViewVisibility(R.id.widgetIconLayout, View.VISIBLE)

            // Every size variant is hidden first so that only the one picked below ends up
            // visible.
            views.setViewVisibility(R.id.widgetIcon13, View.GONE)
            views.setViewVisibility(R.id.widgetIcon14, View.GONE)
            views.setViewVisibility(R.id.widgetIcon15, View.GONE)
            views.setViewVisibility(R.id.widgetIcon16, View.GONE)
            views.setViewVisibility(R.id.widgetIcon17, View.GONE)
            views.setViewVisibility(R.id.widgetIcon18, View.GONE)
            views.setViewVisibility(R.id.widgetIcon19, View.GONE)
            views.setViewVisibility(R.id.widgetIcon20, View.GONE)
            views.setViewVisibility(R.id.widgetIcon21, View.GONE)
            views.setViewVisibility(R.id.widgetIcon22, View.GONE)
            views.setViewVisibility(R.id.widgetIcon23, View.GONE)
            views.setViewVisibility(R.id.widgetIcon24, View.GONE)
            views.setViewVisibility(R.id.widgetIcon25, View.GONE)

            // Sizes 13 to 25 each have their own icon view; any other size, such as 12 or 30, uses
            // the size-16 view.
            val iconViewId = when (textSize) {
                13 -> R.id.widgetIcon13
                14 -> R.id.widgetIcon14
                15 -> R.id.widgetIcon15
                16 -> R.id.widgetIcon16
                17 -> R.id.widgetIcon17
                18 -> R.id.widgetIcon18
                19 -> R.id.widgetIcon19
                20 -> R.id.widgetIcon20
                21 -> R.id.widgetIcon21
                22 -> R.id.widgetIcon22
                23 -> R.id.widgetIcon23
                24 -> R.id.widgetIcon24
                25 -> R.id.widgetIcon25
                else -> R.id.widgetIcon16
            }

            bindFlagIcon(views, iconViewId, stock, textSize)
        } else {
            views.setViewVisibility(R.id.widgetIconLayout, View.GONE)
        }
    }

    private fun bindFlagIcon(views: RemoteViews, resId: Int, stock: Stock, textSize: Int) {
        // The dimension name is built from the text size, so 15 looks up
        // widget_simple_flag_size_15 and the flag bitmap is scaled to match the text.
        val flagSizeRes = context.resources.getIdentifier(
            "widget_simple_flag_size_$textSize", "dimen", context.packageName
        )
        val flagSize = context.resources.getDimensionPixelSize(flagSizeRes)

        views.setViewVisibility(resId, View.VISIBLE)
        views.setImageViewBitmap(resId, StockIcons.getIconBitmap(stock, flagSize))
    }

    private fun bindName(views: RemoteViews, stock: Stock, color: Int) {
        // Falls back to displaySymbol when the stock has no displayName.
        views.setTextViewText(
            R.id.widgetNameTextView,
            stock.displayName ?: stock.displaySymbol
        )
        views.setTextColor(R.id.widgetNameTextView, color)
    }

    private fun bindPrice(views: RemoteViews, stock: Stock, color: Int) {
        val mode = prefs.getPortfolioMode(appWidgetId)
        var priceText = PriceFormatter.formatPrice(stock.quote?.regularMarketPrice, true, false)
        val currencyCode = stock.quote?.normalizedCurrency

        // The currency symbol is added only in HOLDINGS mode and only when the quote has a
        // normalized currency; otherwise the plain formatted price is shown.
        if (mode == StockListType.HOLDINGS && currencyCode != null) {
            priceText = priceText.addCurrencySymbol(App.instance.component.resourcesRepository.getCurrency(currencyCode))
        }

        views.setTextViewText(R.id.widgetPriceTextView, priceText)
        views.setTextColor(R.id.widgetPriceTextView, color)
    }

    private fun bindChange(views: RemoteViews, stock: Stock) {
        views.setTextViewText(
            R.id.widgetChangeTextView,
            stock.quote?.formatRegularMarketChangePercent(withSymbol = true)
        )
        // The color comes from WidgetDrawables.rateColor, given the change together with the
        // widget's background and text colors.
        val changeColor = getChangeColor(stock.quote?.regularMarketChange)
        views.setTextColor(R.id.widgetChangeTextView, changeColor)
    }

    /**
     * Market categories and BASIC mode show one basic total and hide the second total and the
     * change text. Portfolios show both lines, filled by the holdings mode: GAINS gives day and
     * total gain, any other mode gives market value and realized gain. Any other case, including a
     * null category outside BASIC mode, sets none of these views here.
     */
    private fun bindRow(context: WidgetContext, stock: Stock) {
        val mode = prefs.getPortfolioMode(appWidgetId)
        val holdingsMode = prefs.getHoldingsMode(appWidgetId)

        if (category?.type == Category.Type.MARKET || mode == StockListType.BASIC) {
            bindBasicTotal(context, stock)
            context.remoteViews.setViewVisibility(R.id.widgetTotal2Layout, View.GONE)
            context.remoteViews.setViewVisibility(R.id.widgetChangeTextView, View.GONE)
        } else if (category?.type == Category.Type.PORTFOLIO) {
            when (holdingsMode) {
                HoldingsMode.GAINS -> {
                    bindTotal1Gains(context, stock)
                    bindTotal2Gains(context, stock)
                }
                else -> {
                    bindTotal1Value(context, stock)
                    bindTotal2Value(context, stock)
                }
            }
            context.remoteViews.setViewVisibility(R.id.widgetTotal2Layout, View.VISIBLE)
            context.remoteViews.setViewVisibility(R.id.widgetChangeTextView, View.VISIBLE)
        }
    }

    /**
     * Each total helper computes a rate for a one-stock list and writes it into the given label
     * and value text views, in the category's currency when it has one and with a null currency
     * otherwise.
     */
    private fun bindTotal1Value(context: WidgetContext, stock: Stock) {
        WidgetRates.updateRate(
            context,
            R.id.widgetTotal1TextView to R.id.widgetTotalValue1TextView,
            WidgetRates.marketValueRate(
                context.context,
                listOf(stock),
                category?.currency?.let { resourceRepository.getCurrency(it) }
            )
        )
    }

    /**
     * Second line of the value mode, paired with bindTotal1Value: realized gain.
     */
    private fun bindTotal2Value(context: WidgetContext, stock: Stock) {
        WidgetRates.updateRate(
            context,
            R.id.widgetTotal2TextView to R.id.widgetTotalValue2TextView,
            WidgetRates.realizedGainRate(
                context.context,
                listOf(stock),
                category?.currency?.let { resourceRepository.getCurrency(it) }
            )
        )
    }

    /**
     * First line of the gains mode shows the day's gain; bindTotal2Gains fills the second line
     * with the total gain.
     */
    private fun bindTotal1Gains(context: WidgetContext, stock: Stock) {
        WidgetRates.updateRate(
            context,
            R.id.widgetTotal1TextView to R.id.widgetTotalValue1TextView,
            WidgetRates.daysGainRate(
                context.context,
                listOf(stock),
                category?.currency?.let { resourceRepository.getCurrency(it) }
            )
        )
    }

    private fun bindTotal2Gains(context: WidgetContext, stock: Stock) {
        WidgetRates.updateRate(
            context,
            R.id.widgetTotal2TextView to R.id.widgetTotalValue2TextView,
            WidgetRates.totalGainRate(
                context.context,
                listOf(stock),
                category?.currency?.let { resourceRepository.getCurrency(it) }
            )
        )
    }

    /**
     * Built from the stock alone, with no category currency involved.
     */
    private fun bindBasicTotal(context: WidgetContext, stock: Stock) {
        WidgetRates.updateRate(
            context,
            R.id.widgetTotal1TextView to R.id.widgetTotalValue1TextView,
            WidgetRates.stockRate(stock)
        )
    }

    /**
     * The row text color is the inverse of the stored text-color setting, resolved to a color int
     * through the context.
     */
    private fun getWidgetColor(): Int {
        return context.color(
            WidgetDrawables.inverseColor(prefs.getTextColor(appWidgetId))
        )
    }

    private fun getChangeColor(change: Double?): Int {
        return context.color(
            WidgetDrawables.rateColor(
                change,
                prefs.getBgColor(appWidgetId),
                prefs.getTextColor(appWidgetId)
            )
        )
    }

    /**
     * Android merges this fill-in intent into the pending-intent template of the hosting list, so
     * a tap delivers the row position and the Stock taken from the same list getViewAt read.
     */
    private fun setItemClickIntent(views: RemoteViews, position: Int) {
        val fillInIntent = Intent()
        fillInIntent.apply {
            putExtra("extra_item_position", position)
            putExtra("EXTRA_STOCK", stocks[position])
        }

        views.setOnClickFillInIntent(R.id.widgetRootLayout, fillInIntent)
    }

    private fun setTextSize(views: RemoteViews, size: Float) {
        views.setFloat(R.id.widgetNameTextView, "setTextSize", size)
        views.setFloat(R.id.widgetPriceTextView, "setTextSize", size)
        views.setFloat(R.id.widgetChangeTextView, "setTextSize", size)

        // The total lines are one unit smaller than the main text, so a size of 13 gives 12.
        val smallSize = size - 1
        views.setFloat(R.id.widgetTotal1TextView, "setTextSize", smallSize)
        views.setFloat(R.id.widgetTotalValue1TextView, "setTextSize", smallSize)
        views.setFloat(R.id.widgetTotal2TextView, "setTextSize", smallSize)
        views.setFloat(R.id.widgetTotalValue2TextView, "setTextSize", smallSize)
    }
}
