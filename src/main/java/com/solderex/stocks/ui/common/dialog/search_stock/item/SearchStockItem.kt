/*
 * Presents one Stock as a row in a dialog list, with a view holder that inflates the row, fills it
 * from the stock and reports taps. The holder reads its item back from the shared ItemAdapter list
 * by position, so every entry at a bound or tapped position must be a SearchStockItem. Taps go to
 * the Listener stored on the item itself, so a listener has to be attached to each item before its
 * row can react.
 */
package com.solderex.stocks.ui.common.dialog.search_stock.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.model.Stock
import com.solderex.stocks.util.StockIcons
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType

class SearchStockItem(val stock: Stock) : RecyclerItem {

    override val type: ViewType = ViewType.DIALOG_SEARCH_STOCK

    var listener: Listener? = null

    class ViewHolder(adapter: ItemAdapter, itemView: View) : BaseViewHolder(adapter, itemView) {

        companion object {
            fun create(adapter: ItemAdapter, parent: ViewGroup): ViewHolder {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.dialog_item_search_stock, parent, false)
                return ViewHolder(adapter, itemView)
            }
        }

        init {
            itemView.setOnClickListener {
                // Ignores taps while the row is detached or waiting for a layout pass, when the
                // position would be -1.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = adapter.items[adapterPosition] as SearchStockItem
                item.listener?.onItemClick(item)
            }
        }

        override fun bind(position: Int) {
            val stock = (adapter.items[position] as SearchStockItem).stock

            // Example: display name Foo and symbol FOO show "Foo  (FOO)"; with no display name
            // only "FOO" is shown.
            itemView.findViewById<TextView>(ViewIds.nameTextView).text =
                if (stock.displayName == null) stock.displaySymbol
                else stock.displayName + "  (${stock.displaySymbol})"

            val imageView = itemView.findViewById<ImageView>(ViewIds.icon)
            StockIcons.loadIcon(imageView, stock)
        }
    }

    interface Listener {
        fun onItemClick(item: SearchStockItem)
    }
}
