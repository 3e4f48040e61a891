/*
 * Shows the header card above a shares chart: the label of the current chart mode and a value
 * formatted for that mode in the portfolio's currency. ChartHeaderViewHolder binds from the
 * SharesChartHeaderListItem at its position and looks up the currency through the App component on
 * every bind. Taps on the mode label are passed to the item's listener. Gain and loss modes pass
 * the value to StockViewBinder for coloring, while count and market value pass null. The card
 * background follows the same position rules as share rows, with one more case for a fully rounded
 * card when the header is the only row.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.ui.shares_chart.model.ChartType
import com.solderex.stocks.util.PriceFormatter
import com.solderex.stocks.util.StockViewBinder
import com.solderex.stocks.util.ThemeColors
import com.solderex.stocks.util.addCurrencySymbol
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType
import kotlinx.android.synthetic.main.item_shares_chart_header.view.*

class SharesChartHeaderListItem(
    val chartType: ChartType, val value: Double, val portfolio: Portfolio,
) :
    RecyclerItem {

    class ChartHeaderViewHolder(adapter: ItemAdapter, view: View) : BaseViewHolder(adapter, view) {

        companion object {
            fun create(adapter: ItemAdapter, parent: ViewGroup): ChartHeaderViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_shares_chart_header, parent, false)
                return ChartHeaderViewHolder(adapter, view)
            }
        }

        init {
            itemView.modeTextView.setOnClickListener {
                // Dropping clicks at NO_POSITION keeps items from being indexed with -1 while the
                // list is changing.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                with(adapter.items[adapterPosition] as SharesChartHeaderListItem) {
                    listener?.onModeClick()
                }
            }
        }

        override fun bind(position: Int) {
            with(adapter.items[position] as SharesChartHeaderListItem) {
                // portfolio.currency is resolved again on each bind rather than being stored in
                // the item.
                val currency = App.instance.component.resourcesRepository.getCurrency(portfolio.currency)

                itemView.modeTextView.text = context.getString(chartType.labelResId)

                // This local value shadows the item's value, so the raw Double is reached with
                // this.value. Because the when is used as an expression, it must cover every
                // ChartType; adding a mode will not compile until it has a branch here.
                val value = when (chartType) {
                    ChartType.COUNT -> {
                        // A count keeps only the digits it needs, so 3.0 shows as "3" and 2.5
                        // shows as "2.5".
                        PriceFormatter.formatWithDigits(this.value, maxFractionDigits = 10, minFractionDigits = 0, isGroupingUsed = true)
                    }
                    ChartType.MARKET_VALUE -> {
                        // A market value keeps two to four fraction digits, so 1234.5 is shown as
                        // 1,234.50 before the currency symbol is added.
                        addCurrencySymbol(PriceFormatter.formatWithDigits(this.value, maxFractionDigits = 4, minFractionDigits = 2, isGroupingUsed = true), currency)
                    }
                    ChartType.DAYS_GAIN, ChartType.DAYS_LOSS,
                    ChartType.TOTAL_GAIN, ChartType.TOTAL_LOSS,
                    ChartType.REALIZED_GAIN, ChartType.REALIZED_LOSS -> {
                        // Gain and loss modes use formatPrice instead of formatWithDigits, with up
                        // to four fraction digits.
                        addCurrencySymbol(PriceFormatter.formatPrice(this.value, true, true, 4), currency)
                    }
                }
                itemView.valueTextView.text = value
                when (chartType) {
                    ChartType.DAYS_GAIN, ChartType.DAYS_LOSS,
                    ChartType.TOTAL_GAIN, ChartType.TOTAL_LOSS,
                    ChartType.REALIZED_GAIN, ChartType.REALIZED_LOSS -> {
                        // Only gain and loss modes hand the numeric value to StockViewBinder;
                        // other modes pass null in its place.
                        StockViewBinder.setTextColorByValue(itemView.valueTextView, this.value)
                    }
                    else -> StockViewBinder.setTextColorByValue(itemView.valueTextView, null)
                }

                // Card background depends on the item's place within its group
                val attrResId = when {
                    // This case must come before the next one, because the next one also matches
                    // position 0 and would give a lone header only a rounded top.
                    position == 0 && adapter.itemCount == 1 -> R.attr.appCardRoundedBackground
                    position == 0 && adapter.itemCount > 0 -> {
                        R.attr.appCardRoundedTopBackground
                    }
                    position == adapter.itemCount - 1 -> {
                        R.attr.appCardRoundedBottomBackground
                    }
                    // The size check keeps position + 1 inside items before that item's type is
                    // read.
                    adapter.items.size - 1 > position && adapter.items[position + 1].type == ViewType.DIVIDER -> {
                        R.attr.appCardRoundedBottomBackground
                    }
                    else -> {
                        R.attr.appCardSquareTopBackground
                    }
                }

                // The theme attribute is resolved against the current theme to a drawable
                // resource, so the card follows the active theme.
                val drawableResId = ThemeColors.resolveColorResourceId(context, attrResId)
                itemView.setBackgroundResource(drawableResId)
            }
        }
    }

    interface ChartHeaderListener {
        fun onModeClick()
    }

    override val type: ViewType = ViewType.SHARES_CHART_HEADER

    // If this is null, tapping the mode label does nothing.
    var listener: ChartHeaderListener? = null
}
