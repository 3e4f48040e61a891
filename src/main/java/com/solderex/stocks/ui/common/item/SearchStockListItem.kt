/*
 * Shows one stock search result in the shared stock row layout and highlights the query inside the
 * name and the symbol. The item carries the stock and the query string. The holder reuses
 * StockListItem.StockViewHolder but rebinds the row as a search result: the price slot is hidden,
 * the change slot shows the exchange, and the card background depends on the row's place among its
 * neighbours. Clicks and long clicks look the item up by adapter position and pass it to the
 * item's listener.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.solderex.stocks.R
import com.solderex.stocks.model.Stock
import com.solderex.stocks.util.SearchHighlighter
import com.solderex.stocks.util.StockIcons
import com.solderex.stocks.util.StockViewBinder
import com.solderex.stocks.util.ThemeColors
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType
import kotlinx.android.synthetic.main.item_stock.view.*

class SearchStockListItem(
    val stock: Stock,
    val query: String
) : RecyclerItem {
    override val type: ViewType
        get() = ViewType.SEARCH_QUOTE

    var listener: Listener? = null

    interface Listener {
        fun onClick(item: SearchStockListItem)
        fun onLongClick(item: SearchStockListItem)
    }

    class SearchStockViewHolder(
        adapter: ItemAdapter,
        view: View
    ) : StockListItem.StockViewHolder(adapter, view) {

        /**
         * Empty body, so search rows draw no chart.
         */
        override fun initChart() {}

        override fun bind(position: Int) {
            val item = adapter.items[position] as SearchStockListItem
            val stock = item.stock

            // Falls back to the symbol when the stock has no display name.
            itemView.nameTextView.text =
                SearchHighlighter.highlightMatch(stock.displayName ?: stock.symbol, item.query)
            itemView.priceTextView.text = stock.quote?.quoteType ?: ""
            itemView.changeTextView.text = stock.exchangeName
            StockViewBinder.bindSymbol(itemView.symbolTextView, stock)
            // This runs after bindSymbol, so the highlight is applied to the text bindSymbol
            // produced rather than to the raw symbol.
            itemView.symbolTextView.text =
                SearchHighlighter.highlightMatch(itemView.symbolTextView.text, item.query)

            StockIcons.bindIcon(itemView.iconContainer, stock)

            // The layout is shared with regular stock rows, so the margins and compound drawables
            // on the change view are reset here to drop whatever the layout or an earlier binding
            // set.
            itemView.priceTextView.visibility = View.GONE
            val changeParams = (itemView.changeTextView.layoutParams as RelativeLayout.LayoutParams)
            changeParams.setMargins(0, 0, 0, 0)
            itemView.changeTextView.layoutParams = changeParams
            itemView.changeTextView.setCompoundDrawables(null, null, null, null)

            // The first row gets a rounded top. A row that is last, or that sits just before a
            // DIVIDER, gets a rounded bottom, and all other rows are square. Because && binds
            // tighter than ||, the size check keeps position + 1 in range. With items [result,
            // result, divider], position 0 gets the rounded top and position 1 the rounded bottom.
            // A one-row list gets the top shape because the first branch wins.
            val cardBackground = when {
                position == 0 && adapter.itemCount > 0 -> R.attr.appCardRoundedTopBackground
                position == adapter.itemCount - 1 || adapter.items.size - 1 > position &&
                    adapter.items[position + 1].type == ViewType.DIVIDER -> R.attr.appCardRoundedBottomBackground
                else -> R.attr.appCardSquareTopBackground
            }
            itemView.setBackgroundResource(
                ThemeColors.resolveColorResourceId(context, cardBackground)
            )
        }

        init {
            itemView.setOnClickListener {
                if (adapterPosition == -1) return@setOnClickListener
                val item = adapter.items[adapterPosition] as SearchStockListItem
                item.listener?.onClick(item)
            }
            itemView.setOnLongClickListener {
                // Returning true marks the long press as handled even when the position is gone,
                // so no click follows it.
                if (adapterPosition == -1) return@setOnLongClickListener true
                val item = adapter.items[adapterPosition] as SearchStockListItem
                item.listener?.onLongClick(item)
                true
            }
        }

        /**
         * Gives two exchange codes a readable name and otherwise passes the full exchange name
         * through, or an empty string when there is no quote.
         */
        private val Stock.exchangeName: String
            get() = when (quote?.fullExchangeName) {
                "IOB" -> "IOB London"
                "MCX" -> "Moscow"
                else -> quote?.fullExchangeName.orEmpty()
            }

        companion object Factory {
            fun create(adapter: ItemAdapter, parent: ViewGroup): SearchStockViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_stock, parent, false)
                return SearchStockViewHolder(adapter, view)
            }
        }
    }
}
