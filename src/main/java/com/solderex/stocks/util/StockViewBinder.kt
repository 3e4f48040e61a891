/*
 * Binds a Stock's symbol and quote values to Android text and image views. Colours are chosen from
 * price_up, price_down or secondaryText, and up, down or idle icons are picked from the sign of a
 * value. Text comes from PriceFormatter, so null values show as "N/A" or as empty text. bindChange
 * and bindPriceValue read the itemChangeMode preference from the application component on every
 * call: 0 selects percentages and any other value selects absolute changes. Each method writes the
 * same view properties on its null and non-null paths, so rebinding a view replaces everything it
 * set before.
 */
package com.solderex.stocks.util

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.kotlin.color
import com.solderex.stocks.model.Stock

object StockViewBinder {

    fun bindSymbol(symbolTextView: TextView, stock: Stock) {
        symbolTextView.text = stock.displaySymbol
    }

    /**
     * isLive is treated as three states: null gives the neutral colour, true gives price_up and
     * false gives price_down.
     */
    fun tintMarketStateIcon(imageView: ImageView, stock: Stock) {
        val context = imageView.context
        val colorRes = when (stock.isLive) {
            null -> R.color.secondaryText
            true -> R.color.price_up
            else -> R.color.price_down
        }
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
    }

    /**
     * Both strings are formatted before the null check. A null change shows only "N/A", and a null
     * percent inside a present change shows as "(N/A)". For example, 1.2345 and 0.5 give "+1.2345
     * (+0.50%)" with the up icon. A change of exactly zero keeps the idle icon and the
     * secondaryText colour.
     */
    fun bindPriceChange(
        priceChangeTextView: TextView, priceChange: Double?, priceChangePercent: Double?,
        isIconShown: Boolean = true
    ) {
        val context = priceChangeTextView.context
        val priceChangeFormatted = PriceFormatter.formatPrice(priceChange, false, true, 4)
        val priceChangePercentFormatted = PriceFormatter.formatPercent(priceChangePercent, isSigned = true)
        var iconRes = R.drawable.ic_price_idle_20dp
        var colorRes = R.color.secondaryText
        if (priceChange == null) {
            priceChangeTextView.text = "N/A"
            priceChangeTextView.setTextColor(ContextCompat.getColor(context, R.color.secondaryText))
            // The icon sits at the end (right) position, and passing 0 when icons are hidden
            // clears any drawable left from an earlier bind.
            priceChangeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isIconShown) iconRes else 0, 0)
        } else {
            priceChangeTextView.text = "$priceChangeFormatted ($priceChangePercentFormatted)"
            if (priceChange > .0) {
                iconRes = R.drawable.ic_price_up_20dp
                colorRes = R.color.price_up
            } else if (priceChange < .0) {
                iconRes = R.drawable.ic_price_down_20dp
                colorRes = R.color.price_down
            }
            priceChangeTextView.setTextColor(ContextCompat.getColor(context, colorRes))
            priceChangeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isIconShown) iconRes else 0, 0)
        }
    }

    /**
     * Follows the same sign rule as bindPriceChange but sets only the icon: positive is up,
     * negative is down, and zero or a missing quote is idle.
     */
    fun bindPriceIcon(iconImageView: ImageView, stock: Stock) {
        var icon: Int = R.drawable.ic_price_idle_20dp
        val priceChange = stock.quote?.regularMarketChange
        if (priceChange == null) {
            iconImageView.setImageResource(icon)
        } else {
            if (stock.quote!!.regularMarketChange!! > 0) {
                icon = R.drawable.ic_price_up_20dp
            } else if (stock.quote!!.regularMarketChange!! < 0) {
                icon = R.drawable.ic_price_down_20dp
            }
            iconImageView.setImageResource(icon)
        }
    }

    /**
     * A missing change blanks both views. Otherwise the first view gets a text colour by sign and
     * the second gets a background drawable by sign instead. In any mode other than 0, the second
     * view repeats the absolute change instead of the percentage.
     */
    fun bindChange(changeTextView: TextView, changePercentTextView: TextView, stock: Stock) {
        val priceChangeMode = App.instance.component.preferencesRepository.itemChangeMode
        val context = changeTextView.context
        var priceChange = stock.quote?.regularMarketChange
        if (priceChange == null) {
            changeTextView.text = ""
            changePercentTextView.text = ""
            changeTextView.setTextColor(context.color(R.color.secondaryText))
            changePercentTextView.setBackgroundResource(R.drawable.price_bg_idle)
        } else {
            // withSymbol is false only when the change is exactly zero, for both strings.
            val changeFormatted = stock.quote!!.formatRegularMarketChange(withSymbol = priceChange != .0)
            val changePercentFormatted = stock.quote!!.formatRegularMarketChangePercent(withSymbol = stock.quote!!.regularMarketChange!! != .0)
            changeTextView.text = changeFormatted
            changePercentTextView.text = if (priceChangeMode != 0) changeFormatted else changePercentFormatted
            var colorRes: Int = R.color.secondaryText
            var backgroundRes: Int = R.drawable.price_bg_idle
            priceChange = stock.quote!!.regularMarketChange
            if (priceChange!! > .0) {
                colorRes = R.color.price_up
                backgroundRes = R.drawable.price_bg_up
            } else if (priceChange < .0) {
                colorRes = R.color.price_down
                backgroundRes = R.drawable.price_bg_down
            }
            changeTextView.setTextColor(context.color(colorRes))
            changePercentTextView.setBackgroundResource(backgroundRes)
        }
    }

    /**
     * premarket selects the pre-market fields and false selects the post-market ones, each in
     * percent or absolute form depending on the mode. For example, mode 0 with a pre-market
     * percent of 1.5 shows "+1.50%" in price_up, and mode 1 with -0.25 shows "-0.25" in
     * price_down.
     */
    fun bindPriceValue(priceValueTextView: TextView, stock: Stock, premarket: Boolean) {
        val priceChangeMode = App.instance.component.preferencesRepository.itemChangeMode
        val context = priceValueTextView.context
        val num = if (premarket) {
            if (priceChangeMode == 0) stock.quote?.preMarketChangePercent else stock.quote?.preMarketChange
        } else {
            if (priceChangeMode == 0) stock.quote?.postMarketChangePercent else stock.quote?.postMarketChange
        }
        var colorRes = R.color.secondaryText
        if (num == null) {
            priceValueTextView.text = "N/A"
            priceValueTextView.setTextColor(ContextCompat.getColor(context, colorRes))
        } else {
            priceValueTextView.text = if (priceChangeMode != 0) PriceFormatter.formatPrice(num, false, true, 4) else PriceFormatter.formatPercent(num, isSigned = true)
            if (num > .0) {
                colorRes = R.color.price_up
            } else if (num < .0) {
                colorRes = R.color.price_down
            }
            priceValueTextView.setTextColor(ContextCompat.getColor(context, colorRes))
        }
    }

    /**
     * Null counts as zero. Zero uses the theme's primary text colour, looked up as a resource id,
     * and that id is 0 when the attribute holds a literal colour rather than a colour resource.
     */
    fun setTextColorByValue(textView: TextView, value: Double?) {
        val context = textView.context
        val valueOrZero = value ?: .0
        val colorRes = when {
            valueOrZero > .0 -> R.color.price_up
            valueOrZero < .0 -> R.color.price_down
            else -> ThemeColors.resolveColorResourceId(context, R.attr.appPrimaryTextColor)
        }
        textView.setTextColor(context.color(colorRes))
    }
}
