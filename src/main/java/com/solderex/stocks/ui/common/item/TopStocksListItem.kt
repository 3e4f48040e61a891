/*
 * Shows three stocks side by side with one selected, plus a line chart for the selected stock.
 * Tapping a tile writes selectedIndex on the item, clears chartLiveData, rebinds this holder and
 * calls onItemSelected. The details button reports the selected stock through onStockSelected.
 * Selection and per-stock chart data live on the item, not the holder, so they survive recycling.
 * bind paints each tile's price and percent change and colours it by the sign of the change. It
 * highlights the selected tile, then shows that stock's chart, or an empty view when its chart
 * data is null.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.button.MaterialButton
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.chart2.LineChartHelper
import com.solderex.stocks.kotlin.color
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.chart.ChartData
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType

/**
 * bind reads stocks[0] to stocks[2] directly, so stocks needs at least three entries, and
 * chartsData needs an entry at every index selectedIndex can take.
 */
class TopStocksListItem(
    val stocks: Array<Stock>,
    val chartsData: Array<ChartData?>,
    var selectedIndex: Int
) : RecyclerItem {

    override val type: ViewType = ViewType.TOP_STOCKS

    /**
     * Throws if selectedIndex is outside stocks.
     */
    private val currentStock: Stock
        get() = stocks[selectedIndex]

    /**
     * Reset to null each time the selection changes.
     */
    private val chartLiveData = MutableLiveData<ChartData?>()
    var listener: Listener? = null

    interface Listener {
        fun onStockSelected(stock: Stock)
        fun onItemSelected(item: TopStocksListItem)
    }

    class TopStocksViewHolder(adapter: ItemAdapter, view: View) : BaseViewHolder(adapter, view) {

        /**
         * Built once per holder; the theme preference is read only here, when the holder is
         * created.
         */
        private val chartStyler: LineChartHelper

        init {
            val chart = itemView.findViewById<LineChart>(ViewIds.chart)
            val preferences = App.instance.component.preferencesRepository
            chartStyler = LineChartHelper(
                chart,
                preferences.theme,
                showChange = true,
                showDayLabels = false,
                labelCount = 4
            )

            // Each tile's index is fixed: stockLayout0, stockLayout1 and stockLayout2 select
            // entries 0, 1 and 2 of stocks.
            itemView.findViewById<View>(ViewIds.stockLayout0).setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                selectIndex(0)
            }

            itemView.findViewById<View>(ViewIds.stockLayout1).setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                selectIndex(1)
            }

            itemView.findViewById<View>(ViewIds.stockLayout2).setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                selectIndex(2)
            }

            itemView.findViewById<MaterialButton>(ViewIds.detailsButton).setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = adapter.items[adapterPosition] as TopStocksListItem
                item.listener?.onStockSelected(item.currentStock)
            }
        }

        /**
         * Called only from the tile listeners after their NO_POSITION check, so adapterPosition is
         * valid here. It changes the item in place and rebinds this holder directly, without
         * notifying the adapter. Example: tapping the third tile sets selectedIndex to 2,
         * highlights tile 2 and shows chartsData[2].
         */
        private fun selectIndex(index: Int) {
            val item = adapter.items[adapterPosition] as TopStocksListItem
            item.selectedIndex = index
            item.chartLiveData.value = null
            bind(adapterPosition)
            // The listener is told after the holder already shows the new selection.
            item.listener?.onItemSelected(item)
        }

        override fun bind(position: Int) {
            val item = adapter.items[position] as TopStocksListItem
            val stocks = item.stocks

            // Each tile compares its fixed index with selectedIndex, so exactly one tile is
            // highlighted when selectedIndex is 0, 1 or 2.
            var stock = stocks[0]
            var selected = item.selectedIndex == 0
            var layout = itemView.findViewById<View>(ViewIds.stockLayout0)
            bindStock(stock, selected, layout)

            stock = stocks[1]
            selected = item.selectedIndex == 1
            layout = itemView.findViewById(ViewIds.stockLayout1)
            bindStock(stock, selected, layout)

            stock = stocks[2]
            selected = item.selectedIndex == 2
            layout = itemView.findViewById(ViewIds.stockLayout2)
            bindStock(stock, selected, layout)

            bindChart(item)
        }

        private fun bindStock(stock: Stock, selected: Boolean, view: View) {
            val symbolTextView = view.findViewById<TextView>(ViewIds.symbolTextView)
            symbolTextView.text = stock.displayName

            val priceTextView = view.findViewById<TextView>(ViewIds.priceTextView)
            val quote = stock.quote
            // A stock without a quote shows N/A instead of a price.
            priceTextView.text = quote?.formatRegularMarketPrice() ?: "N/A"

            val changeView = view.findViewById<View>(ViewIds.changeView)
            val changeTextView = view.findViewById<TextView>(ViewIds.changeTextView)
            bindChange(stock, selected, changeView, changeTextView, view)
        }

        private fun bindChange(
            stock: Stock,
            selected: Boolean,
            changeView: View,
            changeTextView: TextView,
            stockLayout: View
        ) {
            // Grey defaults, kept when the change is exactly zero.
            var colorResId = R.color.secondaryText
            var selectedColorResId = R.color.chart_price_idle_alpha
            val quote = stock.quote
            if (quote?.regularMarketChange != null) {
                // The flag is true for any non-zero change and false for exactly 0.0.
                changeTextView.text = quote.formatRegularMarketChangePercent(quote.regularMarketChange!! != 0.0)
                // The sign picks the colours. For example, +1.5 gives price_up text and bar with a
                // chart_price_up_alpha highlight, -0.3 gives price_down with
                // chart_price_down_alpha, and 0.0 keeps the grey defaults.
                if (quote.regularMarketChange!! > 0) {
                    colorResId = R.color.price_up
                    selectedColorResId = R.color.chart_price_up_alpha
                } else if (quote.regularMarketChange!! < 0) {
                    colorResId = R.color.price_down
                    selectedColorResId = R.color.chart_price_down_alpha
                }
                changeTextView.setTextColor(context.color(colorResId))
                changeView.setBackgroundColor(context.color(colorResId))
                // A selected tile gets a solid tint. Unselected tiles get the selectable drawable,
                // which also replaces a tint left from an earlier selection.
                if (selected) {
                    stockLayout.setBackgroundColor(context.color(selectedColorResId))
                } else {
                    stockLayout.setBackgroundResource(R.drawable.compat_selectable_item_background)
                }
            } else {
                // No quote or no change value: grey N/A, with the idle tint when the tile is
                // selected.
                changeTextView.text = "N/A"
                changeTextView.setTextColor(context.color(R.color.secondaryText))
                changeView.setBackgroundColor(context.color(R.color.secondaryText))
                if (selected) {
                    stockLayout.setBackgroundColor(context.color(R.color.chart_price_idle_alpha))
                } else {
                    stockLayout.setBackgroundResource(R.drawable.compat_selectable_item_background)
                }
            }
        }

        private fun bindChart(item: TopStocksListItem) {
            // chartsData is indexed like stocks; a null entry shows the empty view instead of a
            // chart.
            val data = item.chartsData[item.selectedIndex]
            val chart = itemView.findViewById<LineChart>(ViewIds.chart)
            if (data != null) {
                chartStyler.setChartData(data, item.currentStock)
                chart.visibility = View.VISIBLE
                val emptyView = itemView.findViewById<View>(ViewIds.chartEmptyView)
                // INVISIBLE rather than GONE keeps each view's space in the layout while it is
                // hidden.
                emptyView.visibility = View.INVISIBLE
            } else {
                // The same swap in reverse; both views are set on every bind, so a recycled holder
                // never shows both or neither.
                chart.visibility = View.INVISIBLE
                val emptyView = itemView.findViewById<View>(ViewIds.chartEmptyView)
                emptyView.visibility = View.VISIBLE
            }
        }

        //region FACTORY
        companion object {
            fun create(adapter: ItemAdapter, parent: ViewGroup): TopStocksViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_top_stocks, parent, false)
                return TopStocksViewHolder(adapter, view)
            }
        }
        //endregion
    }
}
