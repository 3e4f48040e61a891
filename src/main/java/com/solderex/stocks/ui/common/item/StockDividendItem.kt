/*
 * Builds the recycler row for one stock's dividends within a portfolio, holding the stock, its
 * dividend entries, the portfolio and whether the date column is shown. Each holder sets a display
 * locale and a click handler once, when it is created. On every bind it reads the item back from
 * the adapter by position and fills in the date, name, amounts, share count, status labels, symbol
 * and icon, using the portfolio's currency. The card background depends on where the row sits
 * among its neighbours, and clicks go to the listener the item holds.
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
import com.solderex.stocks.api.yahoo.response.events.Dividend
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Share
import com.solderex.stocks.model.Stock
import com.solderex.stocks.util.DividendUtils
import com.solderex.stocks.util.PerformanceCalculator
import com.solderex.stocks.util.StockIcons
import com.solderex.stocks.util.StockViewBinder
import com.solderex.stocks.util.ThemeColors
import com.solderex.stocks.util.addCurrencySymbol
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StockDividendItem(
    val stock: Stock,
    val dividends: List<Dividend>,
    val portfolio: Portfolio,
    val dateVisible: Boolean
) : RecyclerItem {

    override val type = ViewType.STOCK_DIVIDEND
    /**
     * Read from the item at click time, so setting it after the row is bound still takes effect;
     * while it is null, clicks do nothing.
     */
    var listener: StockDividendClickListener? = null

    open class StockDividendViewHolder(
        adapter: ItemAdapter,
        view: View
    ) : BaseViewHolder(adapter, view) {

        companion object {
            fun create(adapter: ItemAdapter, parent: ViewGroup): StockDividendViewHolder {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_stock_dividend, parent, false)
                return StockDividendViewHolder(adapter, itemView)
            }
        }

        private val locale: Locale

        init {
            // The locale resource is split on a hyphen into language and region, so a value such
            // as en-US gives Locale("en", "US"); this locale drives the month abbreviation and day
            // formats in bind.
            val locale = context.getString(R.string.locale).split("-")
            this.locale = Locale(locale[0], locale[1])

            itemView.findViewById<LinearLayout?>(ViewIds.stockLayout)?.setOnClickListener {
                // -1 means the holder currently has no adapter position, and indexing items with
                // it would throw.
                if (adapterPosition == -1) {
                    return@setOnClickListener
                }
                val stockDividendItem = adapter.items[adapterPosition] as StockDividendItem
                stockDividendItem.listener?.onClick(stockDividendItem)
            }
        }

        override fun bind(position: Int) {
            val sdi = adapter.items[position] as StockDividendItem
            val realCurrency = App.instance.component.resourcesRepository
                .getCurrency(sdi.portfolio.currency)

            val shares = sdi.stock.shares ?: emptyList<Share>()
            // The newest dividend date is passed as the cut-off to getTotalQuantityUntil; with no
            // dividends, 0 is passed instead.
            val latestDividend = sdi.dividends.maxByOrNull {
                it.date
            }
            val totalShares = PerformanceCalculator.getTotalQuantityUntil(
                shares,
                latestDividend?.date ?: 0L
            )
            // Summed amounts are divided by the stock's currency factor: entries of 0.5 and 0.25
            // give 0.0075 with a factor of 100 and 0.75 with a factor of 1.
            val dividendRate = sdi.dividends.sumOf {
                it.amount
            } / PerformanceCalculator.getCurrencyFactor(sdi.stock)
            val totalDividendRate = PerformanceCalculator.getDividendIncome(sdi.stock, sdi.dividends)

            // With an empty dividend list the date falls back to the epoch instant, so the month
            // and day still format.
            val date = Date(sdi.dividends.maxByOrNull { it.date }?.date ?: 0L)
            val month = SimpleDateFormat("MMM", locale).format(date)
            val day = SimpleDateFormat("dd", locale).format(date)

            itemView.findViewById<TextView>(ViewIds.monthTextView).text = month
            itemView.findViewById<TextView>(ViewIds.dayTextView).text = day
            itemView.findViewById<LinearLayout>(ViewIds.dateContainer).visibility =
                if (sdi.dateVisible) View.VISIBLE else View.GONE

            itemView.findViewById<TextView>(ViewIds.nameTextView).text = sdi.stock.displayName
            itemView.findViewById<TextView>(ViewIds.rateTextView).text =
                DividendUtils.formatDecimal(dividendRate).addCurrencySymbol(
                    realCurrency
                )
            itemView.findViewById<TextView>(ViewIds.totalRateTextView).text =
                if (totalDividendRate > 0.0) DividendUtils.formatDecimal(
                    totalDividendRate
                ).addCurrencySymbol(realCurrency) else "-"
            itemView.findViewById<TextView>(ViewIds.sharesTextView).text =
                if (totalShares > 0.0) totalShares.toString() else "-"
            updateStatusViews(sdi.dividends)

            StockViewBinder.bindSymbol(
                itemView.findViewById<TextView>(ViewIds.symbolTextView),
                sdi.stock
            )
            StockIcons.bindIcon(itemView.findViewById<FrameLayout>(ViewIds.iconContainer), sdi.stock)

            // Card corners depend on where the item sits within its group
            var res = R.attr.appCardRoundedBottomBackground
            // Example with four rows: position 0 gets a rounded top; position 1, followed by a
            // DIVIDER, gets a rounded bottom; position 2, followed by another stock, gets a square
            // top; position 3, the last row, gets a rounded bottom. A lone row gets fully rounded
            // corners.
            if (adapter.itemCount == 1 && position == 0) {
                res = R.attr.appCardRoundedBackground
            } else if (adapter.itemCount > 0 && position == 0) {
                res = R.attr.appCardRoundedTopBackground
            } else {
                if (position == adapter.itemCount - 1 || adapter.items.size - 1 > position &&
                    adapter.items[position + 1].type == ViewType.DIVIDER
                ) {
                    res = R.attr.appCardRoundedBottomBackground
                } else {
                    res = R.attr.appCardSquareTopBackground
                }
            }

            // res names a theme attribute, so it is resolved through ThemeColors into a resource
            // id before being set as the background.
            itemView.setBackgroundResource(
                ThemeColors.resolveColorResourceId(
                    context,
                    res
                )
            )
        }

        private fun updateStatusViews(dividends: List<Dividend>) {
            // A single expected entry marks the whole row as expected; an empty list shows the
            // confirmed label.
            if (dividends.any { it.expected }) {
                itemView.findViewById<TextView>(ViewIds.expectedTextView).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.confirmedTextView).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(ViewIds.expectedTextView).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.confirmedTextView).visibility = View.VISIBLE
            }
        }
    }

    interface StockDividendClickListener {
        fun onClick(stockDividendItem: StockDividendItem)
    }
}
