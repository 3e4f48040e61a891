/*
 * Renders one stock as a row in the widget settings list, showing its name, price, percent change,
 * one or two gain rows and an icon sized to the text. Each item carries the display settings (text
 * size, colours, icon visibility, list mode, optional category), and bind reads them back from the
 * adapter's item list by position. In HOLDINGS mode the row shows the change text, the day's gain
 * and the total gain, and prefixes the price with a currency symbol. In every other mode it hides
 * those extra views and shows a single stock rate. Content is written first, then colours, text
 * sizes and the icon are applied by private helpers that look views up by id on each call.
 */
package com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.stockitem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.kotlin.color
import com.solderex.stocks.model.Category
import com.solderex.stocks.model.Quote
import com.solderex.stocks.model.Stock
import com.solderex.stocks.ui.common.fragment.stocks.StockListType
import com.solderex.stocks.util.PriceFormatter
import com.solderex.stocks.util.StockIcons
import com.solderex.stocks.util.addCurrencySymbol
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType
import com.solderex.stocks.ui.category.WidgetRate
import com.solderex.stocks.ui.category.WidgetRates
import com.solderex.stocks.widget.drawables.WidgetDrawables

/**
 * Holds the data for one row; bind reads its fields back by position, and type is WIDGET_STOCK for
 * every instance.
 */
class WidgetStockListItem(
    val stock: Stock,
    val textSize: Float,
    val bgColor: Int,
    val textColor: Int,
    val iconVisible: Boolean,
    val portfolioMode: StockListType,
    val category: Category?
) : RecyclerItem {

    override val type: ViewType
        get() = ViewType.WIDGET_STOCK

    open class WidgetStockViewHolder(
        adapter: ItemAdapter,
        view: View
    ) : BaseViewHolder(adapter, view) {

        override fun bind(position: Int) {
            // Assumes the adapter item at this position is a WidgetStockListItem; any other item
            // type throws ClassCastException here.
            val item = adapter.items[position] as WidgetStockListItem

            val stock = item.stock
            val category = item.category
            // Null when there is no category or the category has no currency. This value is only
            // passed to the two gain rates, while the price symbol below comes from the quote's
            // own currency.
            val currency = category?.currency?.let { App.instance.component.resourcesRepository.getCurrency(it) }
            itemView.findViewById<TextView>(ViewIds.widgetNameTextView).apply {
                // Falls back to displaySymbol only when displayName is null.
                text = with(stock) { displayName ?: displaySymbol }
            }
            itemView.findViewById<TextView>(ViewIds.widgetPriceTextView).apply {
                // The price may be null when the stock has no quote; PriceFormatter receives that
                // null as is.
                with(PriceFormatter.formatPrice(stock.quote?.regularMarketPrice, true, false)) {
                    val currencyCode = stock.quote?.normalizedCurrency
                    // The symbol is added only in HOLDINGS mode and only when the quote reports a
                    // normalized currency; a watchlist row, or a quote without currency, shows the
                    // bare formatted price.
                    text = if (item.portfolioMode == StockListType.HOLDINGS && currencyCode != null) {
                        addCurrencySymbol(
                            this,
                            App.instance.component.resourcesRepository.getCurrency(currencyCode)
                        )
                    } else {
                        this
                    }
                }
            }
            itemView.findViewById<TextView>(ViewIds.widgetChangeTextView).apply {
                // Becomes null when there is no quote, which clears any text left from an earlier
                // bind.
                text = stock.quote?.formatRegularMarketChangePercent(true)
            }
            // Both branches set visibility explicitly because view holders are reused. Without the
            // GONE calls, a row last bound in HOLDINGS mode would keep showing its second rate and
            // change text.
            if (item.portfolioMode == StockListType.HOLDINGS) {
                itemView.findViewById<LinearLayout>(ViewIds.widgetTotal2Layout).apply {
                    visibility = View.VISIBLE
                }
                itemView.findViewById<TextView>(ViewIds.widgetChangeTextView).apply {
                    visibility = View.VISIBLE
                }
                // The stock is wrapped in a one-element list, so the gain covers this stock alone,
                // in the category currency when there is one.
                bindRate(
                    itemView,
                    WidgetRates.daysGainRate(context, listOf(stock), currency),
                    Pair(R.id.widgetTotal1TextView, R.id.widgetTotalValue1TextView),
                    item.bgColor,
                    item.textColor
                )

                bindRate(
                    itemView,
                    WidgetRates.totalGainRate(context, listOf(stock), currency),
                    Pair(R.id.widgetTotal2TextView, R.id.widgetTotalValue2TextView),
                    item.bgColor,
                    item.textColor
                )
            } else {
                itemView.findViewById<LinearLayout>(ViewIds.widgetTotal2Layout).apply {
                    visibility = View.GONE
                }
                itemView.findViewById<TextView>(ViewIds.widgetChangeTextView).apply {
                    visibility = View.GONE
                }
                // Only the first rate pair is filled here. The second pair keeps whatever it
                // showed before, but its layout is hidden.
                bindRate(
                    itemView,
                    WidgetRates.stockRate(stock),
                    Pair(R.id.widgetTotal1TextView, R.id.widgetTotalValue1TextView),
                    item.bgColor,
                    item.textColor
                )
            }

            itemView.findViewById<View>(ViewIds.widgetIconLayout).apply {
                visibility = if (item.iconVisible) View.VISIBLE else View.GONE
            }

            setNameAndPriceColor(item.textColor)
            setChangeColor(stock.quote, item.bgColor, item.textColor)
            setTextSize(item.textSize)
            // toInt truncates, so a size of 16.7 selects the size-16 icon.
            setIconForIndex(stock, item.textSize.toInt())
        }

        private fun setNameAndPriceColor(textColor: Int) {
            // Name and price use inverseColor of the text colour. Only the change text is
            // coloured from the quote.
            val color = context.color(WidgetDrawables.inverseColor(textColor))
            itemView.findViewById<TextView>(ViewIds.widgetNameTextView).apply {
                setTextColor(color)
            }
            itemView.findViewById<TextView>(ViewIds.widgetPriceTextView).apply {
                setTextColor(color)
            }
        }

        private fun setChangeColor(quote: Quote?, bgColor: Int, textColor: Int) {
            // The quote may be null; WidgetDrawables.quoteColor receives it unchanged along with
            // both colours.
            val color = context.color(WidgetDrawables.quoteColor(quote, bgColor, textColor))
            itemView.findViewById<TextView>(ViewIds.widgetChangeTextView).apply {
                setTextColor(color)
            }
        }

        private fun setTextSize(textSize: Float) {
            itemView.findViewById<TextView>(ViewIds.widgetNameTextView).apply {
                // The Kotlin textSize property setter takes the value in scaled pixels.
                this.textSize = textSize
            }
            itemView.findViewById<TextView>(ViewIds.widgetPriceTextView).apply {
                this.textSize = textSize
            }
            itemView.findViewById<TextView>(ViewIds.widgetChangeTextView).apply {
                this.textSize = textSize
            }
            itemView.findViewById<TextView>(ViewIds.widgetTotal1TextView).apply {
                // The rate labels and values are one unit smaller than the main text; for example,
                // a size of 14 gives 13 here.
                this.textSize = textSize - 1
            }
            itemView.findViewById<TextView>(ViewIds.widgetTotalValue1TextView).apply {
                this.textSize = textSize - 1
            }
            itemView.findViewById<TextView>(ViewIds.widgetTotal2TextView).apply {
                this.textSize = textSize - 1
            }
            itemView.findViewById<TextView>(ViewIds.widgetTotalValue2TextView).apply {
                this.textSize = textSize - 1
            }
        }

        // Hides all icon views, then shows only the one sized for the given text size.
        private fun setIconForIndex(stock: Stock, textSize: Int) {
            // Every size variant is hidden first so that, after a rebind with a different size,
            // the icon from the previous bind does not stay visible next to the new one.
            itemView.findViewById<ImageView>(ViewIds.widgetIcon13).apply { visibility = View.GONE }
            itemView.findViewById<ImageView>(ViewIds.widgetIcon14).apply { visibility = View.GONE }
            itemView.findViewById<ImageView>(ViewIds.widgetIcon15).apply { visibility = View.GONE }
            itemView.findViewById<ImageView>(ViewIds.widgetIcon16).apply { visibility = View.GONE }
            itemView.findViewById<ImageView>(ViewIds.widgetIcon17).apply { visibility = View.GONE }
            itemView.findViewById<ImageView>(ViewIds.widgetIcon18).apply { visibility = View.GONE }
            itemView.findViewById<ImageView>(ViewIds.widgetIcon19).apply { visibility = View.GONE }
            itemView.findViewById<ImageView>(ViewIds.widgetIcon20).apply { visibility = View.GONE }
            itemView.findViewById<ImageView>(ViewIds.widgetIcon21).apply { visibility = View.GONE }
            itemView.findViewById<ImageView>(ViewIds.widgetIcon22).apply { visibility = View.GONE }
            itemView.findViewById<ImageView>(ViewIds.widgetIcon23).apply { visibility = View.GONE }
            itemView.findViewById<ImageView>(ViewIds.widgetIcon24).apply { visibility = View.GONE }
            itemView.findViewById<ImageView>(ViewIds.widgetIcon25).apply { visibility = View.GONE }
            // Sizes 13 through 25 each pick their own icon view. Any other size, such as 12 or 30,
            // falls back to the size-16 view.
            when (textSize) {
                13 -> loadIcon(itemView.findViewById(ViewIds.widgetIcon13), stock)
                14 -> loadIcon(itemView.findViewById(ViewIds.widgetIcon14), stock)
                15 -> loadIcon(itemView.findViewById(ViewIds.widgetIcon15), stock)
                16 -> loadIcon(itemView.findViewById(ViewIds.widgetIcon16), stock)
                17 -> loadIcon(itemView.findViewById(ViewIds.widgetIcon17), stock)
                18 -> loadIcon(itemView.findViewById(ViewIds.widgetIcon18), stock)
                19 -> loadIcon(itemView.findViewById(ViewIds.widgetIcon19), stock)
                20 -> loadIcon(itemView.findViewById(ViewIds.widgetIcon20), stock)
                21 -> loadIcon(itemView.findViewById(ViewIds.widgetIcon21), stock)
                22 -> loadIcon(itemView.findViewById(ViewIds.widgetIcon22), stock)
                23 -> loadIcon(itemView.findViewById(ViewIds.widgetIcon23), stock)
                24 -> loadIcon(itemView.findViewById(ViewIds.widgetIcon24), stock)
                25 -> loadIcon(itemView.findViewById(ViewIds.widgetIcon25), stock)
                else -> loadIcon(itemView.findViewById(ViewIds.widgetIcon16), stock)
            }
        }

        private fun loadIcon(imageView: ImageView, stock: Stock) {
            // The view is made visible before StockIcons loads into it, so it shows whatever that
            // call sets.
            imageView.apply {
                visibility = View.VISIBLE
                StockIcons.loadIcon(this, stock)
            }
        }

        companion object {
            fun create(adapter: ItemAdapter, parent: ViewGroup): WidgetStockViewHolder {
                // attachToRoot is false because the RecyclerView attaches the holder's view
                // itself; the parent is still passed so the layout parameters are resolved against
                // it.
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.widget_stocks_item,
                        parent,
                        false
                    )
                return WidgetStockViewHolder(adapter, view)
            }

            /**
             * Writes the rate name into the first view of the pair and its formatted value into
             * the second. The name takes inverseColor of the text colour, the value a colour derived
             * from the rate value, bgColor and textColor.
             */
            internal fun bindRate(
                view: View,
                rate: WidgetRate,
                viewId: Pair<Int, Int>,
                bgColor: Int,
                textColor: Int
            ) {
                val ctx = view.context
                val rateNameColor = ctx.color(WidgetDrawables.inverseColor(textColor))
                // The value colour depends on rate.value, so a positive and a negative rate can be
                // coloured differently against the same background.
                val rateColor = ctx.color(WidgetDrawables.rateColor(rate.value, bgColor, textColor))
                // The lookups use safe calls, so a layout without one of the ids silently skips
                // that half instead of failing.
                view.findViewById<TextView>(viewId.first)?.apply {
                    text = rate.name
                    setTextColor(rateNameColor)
                }
                view.findViewById<TextView>(viewId.second)?.apply {
                    text = rate.formatted
                    setTextColor(rateColor)
                }
            }
        }
    }
}
