/*
 * Shows one stock of a portfolio share chart as a list row with name, symbol, icon, a value
 * formatted by chart type, its percent and a colored indicator strip. SharesChartListItem carries
 * the chart data, the portfolio (used only for its currency here) and an optional click listener.
 * The view holder calls that listener when the stock layout is tapped. On bind the holder reads
 * the item at its position and colors the value text from the value only for gain and loss types.
 * It picks rounded or square card shapes by looking at the next item in the adapter, and takes the
 * indicator color from the pie chart palette, cycling by position.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.chart2.PieChartHelper
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.ui.shares_chart.model.ChartItemData
import com.solderex.stocks.ui.shares_chart.model.ChartType as ChartType2
import com.solderex.stocks.util.StockIcons
import com.solderex.stocks.util.StockViewBinder
import com.solderex.stocks.util.ThemeColors
import com.solderex.stocks.util.ViewUtils
import com.solderex.stocks.util.PriceFormatter
import com.solderex.stocks.util.addCurrencySymbol
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType

class SharesChartListItem(
    val data: ChartItemData,
    val portfolio: Portfolio,
) : RecyclerItem {

    interface SharesChartClickListener {
        fun onClick(item: SharesChartListItem)
    }

    override val type = ViewType.SHARES_CHART
    /**
     * Left null, taps on the row do nothing.
     */
    var listener: SharesChartClickListener? = null

    open class SharesChartViewHolder(adapter: ItemAdapter, view: View) :
        BaseViewHolder(adapter, view) {

        companion object {

            /**
             * Shared by every holder through the companion object.
             */
            private val chartColors: List<Int> = PieChartHelper.colors

            fun create(adapter: ItemAdapter, parent: ViewGroup): SharesChartViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_shares_chart, parent, false)
                return SharesChartViewHolder(adapter, view)
            }
        }

        private val percentFormatter = PieChartHelper.PercentValueFormatter(0)

        init {
            itemView.findViewById<LinearLayout>(ViewIds.stockLayout)?.setOnClickListener {
                // adapterPosition is -1 (RecyclerView.NO_POSITION) while the row is being removed
                // or is not yet laid out, so the tap is ignored then.
                if (adapterPosition != -1) {
                    val item = (adapter.items[adapterPosition] as SharesChartListItem)
                    item.listener?.onClick(item)
                }
            }
        }

        // Colors repeat over the adapter's items; the first position has no color
        private fun getColor(position: Int): Int {
            // Builds one color per adapter item, wrapping around the palette, then reads position
            // - 1. With a palette of 3 and 5 items the list is c0,c1,c2,c0,c1, so position 4 reads
            // index 3 and gets c0.
            val colors: MutableList<Int> = mutableListOf()
            var index = 0
            for (i in 0 until adapter.itemCount) {
                if (index == chartColors.size)
                    index = 0
                colors.add(chartColors[index++])
            }
            return colors[position - 1]
        }

        override fun bind(position: Int) {
            val item = adapter.items[position] as SharesChartListItem

            val currencyDao = App.instance.component.resourcesRepository
            // The portfolio's currency code is resolved to a currency object, and only the
            // monetary branches below use it for the symbol.
            val currency = currencyDao.getCurrency(item.portfolio.currency)

            itemView.findViewById<TextView>(ViewIds.nameTextView).text = item.data.stock.displayName

            val priceTextView = itemView.findViewById<TextView>(ViewIds.priceTextView).apply {
                // This when is an expression over the enum, so adding a ChartType constant fails
                // to compile until it gets a branch here.
                text = when (item.data.type) {
                    ChartType2.MARKET_VALUE -> PriceFormatter.formatWithDigits(
                        item.data.value,
                        4,
                        2,
                        true
                    )
                        .addCurrencySymbol(currency)
                    // Count is a number of shares, so unlike the other branches it gets no
                    // currency symbol.
                    ChartType2.COUNT -> PriceFormatter.formatWithDigits(
                        item.data.value,
                        10,
                        0,
                        true
                    )
                    ChartType2.DAYS_GAIN,
                    ChartType2.DAYS_LOSS,
                    ChartType2.TOTAL_GAIN,
                    ChartType2.TOTAL_LOSS,
                    ChartType2.REALIZED_GAIN,
                    ChartType2.REALIZED_LOSS -> {
                        PriceFormatter.formatPrice(item.data.value, true, true, 4).addCurrencySymbol(currency)
                    }
                }
            }
            when (item.data.type) {
                ChartType2.COUNT,
                ChartType2.MARKET_VALUE -> StockViewBinder.setTextColorByValue(
                    priceTextView,
                    null
                )
                ChartType2.DAYS_GAIN,
                ChartType2.DAYS_LOSS,
                ChartType2.TOTAL_GAIN,
                ChartType2.TOTAL_LOSS,
                ChartType2.REALIZED_GAIN,
                ChartType2.REALIZED_LOSS -> StockViewBinder.setTextColorByValue(
                    priceTextView,
                    item.data.value
                )
            }

            itemView.findViewById<TextView>(ViewIds.percentTextView).text =
                percentFormatter.formatPercent(item.data.valuePercent.toFloat())

            StockViewBinder.bindSymbol(
                itemView.findViewById<TextView>(ViewIds.symbolTextView),
                item.data.stock
            )
            StockIcons.bindIcon(
                itemView.findViewById<FrameLayout>(ViewIds.iconContainer),
                item.data.stock
            )
            itemView.setBackgroundResource(
                ThemeColors.resolveColorResourceId(
                    context,
                    when {
                        // The first branch wins for position 0, so a lone row gets the rounded
                        // top. A row is square when a non-divider row follows, and rounded at the
                        // bottom when it is last or a divider follows. For example, with rows
                        // chart, chart, divider, position 0 is rounded top and position 1 is
                        // rounded bottom.
                        position == 0 && adapter.itemCount > 0 -> R.attr.appCardRoundedTopBackground
                        position != adapter.itemCount - 1 && (adapter.items.size - 1 <= position || adapter.items[position + 1].type != ViewType.DIVIDER) -> R.attr.appCardSquareTopBackground
                        else -> R.attr.appCardRoundedBottomBackground
                    }
                )
            )

            itemView.findViewById<View>(ViewIds.label).apply {
                setBackgroundResource(
                    when {
                        // Uses the same test as the card background but has no top case, so the
                        // first row's strip is square unless that row ends its group.
                        position != adapter.itemCount - 1 && (adapter.items.size - 1 <= position || adapter.items[position + 1].type != ViewType.DIVIDER) -> R.drawable.chart_indicator_square
                        else -> R.drawable.chart_indicator_rounded_bottom
                    }
                )
                ViewUtils.setTint(this, getColor(position))
            }
        }
    }
}
