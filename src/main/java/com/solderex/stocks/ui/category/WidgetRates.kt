/*
 * Builds WidgetRate rows for widgets and writes them into RemoteViews. Aggregate rows come from
 * PerformanceCalculator over the stock list, with a null list treated as empty. Per-stock rows
 * come from the quote. updateRate then applies the widget's saved colors. The numeric value on a
 * row decides the up/down coloring, and a null value keeps the neutral text color.
 */
package com.solderex.stocks.ui.category

import android.content.Context
import com.solderex.stocks.R
import com.solderex.stocks.widget.drawables.WidgetDrawables
import com.solderex.stocks.kotlin.color
import com.solderex.stocks.model.Currency
import com.solderex.stocks.model.Stock
import com.solderex.stocks.util.PerformanceCalculator
import com.solderex.stocks.util.PriceFormatter
import com.solderex.stocks.util.addCurrencySymbol

internal object WidgetRates {
    fun marketValueRate(context: Context, stocks: List<Stock>?, currency: Currency?): WidgetRate {
        // Every colon in the resource label is removed, so a label such as "Value:" shows as
        // "Value".
        val name = context.getString(R.string.widget_market_value).replace(":", "")
        val value = PerformanceCalculator.sumCurrentValues(stocks ?: emptyList())
        val formatted = PriceFormatter.formatWithDigits(value, 2, 2, true).addCurrencySymbol(currency)
        // The value is null, so updateRate never colors the market value as up or down.
        return WidgetRate(name, null, formatted)
    }


    fun realizedGainRate(context: Context, stocks: List<Stock>?, currency: Currency?): WidgetRate {
        val name = context.getString(R.string.widget_realized_gain).replace(":", "")
        val gain = PerformanceCalculator.sumRealizedGains(stocks ?: emptyList())
        val gainPercent = PerformanceCalculator.getRealizedGainPercent(stocks ?: emptyList())
        // Two formatted numbers A and B become "A (B%)", and the currency symbol is then added to
        // the whole string.
        val formatted = String.format(
            "%s (%s%%)",
            PriceFormatter.formatPrice(gain, true, true, 2),
            PriceFormatter.formatPrice(gainPercent, true, true, 2)
        ).addCurrencySymbol(currency)
        // The raw gain, not the percent, decides the row color.
        return WidgetRate(name, gain, formatted)
    }


    fun totalGainRate(context: Context, stocks: List<Stock>?, currency: Currency?): WidgetRate {
        val name = context.getString(R.string.widget_total_gain).replace(":", "")
        val gain = PerformanceCalculator.sumTotalGains(stocks ?: emptyList())
        val gainPercent = PerformanceCalculator.getTotalGainPercent(stocks ?: emptyList())
        val formatted = String.format(
            "%s (%s%%)",
            PriceFormatter.formatPrice(gain, true, true, 2),
            PriceFormatter.formatPrice(gainPercent, true, true, 2)
        ).addCurrencySymbol(currency)
        return WidgetRate(name, gain, formatted)
    }


    fun daysGainRate(context: Context, stocks: List<Stock>?, currency: Currency?): WidgetRate {
        val name = context.getString(R.string.widget_days_gain).replace(":", "")
        val gain = PerformanceCalculator.sumDaysGains(stocks ?: emptyList())
        val gainPercent = PerformanceCalculator.getDaysGainPercent(stocks ?: emptyList())
        val formatted = String.format(
            "%s (%s%%)",
            PriceFormatter.formatPrice(gain, true, true, 2),
            PriceFormatter.formatPrice(gainPercent, true, true, 2)
        ).addCurrencySymbol(currency)
        return WidgetRate(name, gain, formatted)
    }


    fun stockRate(stock: Stock): WidgetRate {
        val name = stock.displaySymbol
        // The change comes from the quote; a stock with no quote or no change gives null.
        val value = stock.quote?.regularMarketChange
        val formatted = String.format(
            "%s (%s)",
            stock.quote?.formatRegularMarketChange(true),
            stock.quote?.formatRegularMarketChangePercent(true)
        )

        // Without a change value the text would read "null (null)", so an empty string is shown
        // instead.
        return WidgetRate(name, value, formatted.takeIf { value != null } ?: "")
    }


    /**
     * resId.first is the label view and resId.second the value view.
     */
    fun updateRate(context: WidgetContext, resId: Pair<Int, Int>, rate: WidgetRate) {
        val textColor = context.context.color(
            WidgetDrawables.rateColor(
                rate.value,
                context.prefs.getBgColor(context.widgetId),
                context.prefs.getTextColor(context.widgetId)
            )
        )

        // Labels always use the inverse of the text color preference, whatever the sign of the
        // rate.
        val labelColor = context.context.color(
            WidgetDrawables.inverseColor(
                context.prefs.getTextColor(context.widgetId)
            )
        )

        context.remoteViews.setTextViewText(resId.first, rate.name)
        context.remoteViews.setTextViewText(resId.second, rate.formatted)
        context.remoteViews.setTextColor(resId.first, labelColor)
        context.remoteViews.setTextColor(resId.second, textColor)
    }
}
