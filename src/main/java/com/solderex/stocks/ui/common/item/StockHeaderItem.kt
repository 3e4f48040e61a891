/*
 * Provides the sortable header row for a stock list, showing the current sort type's name and
 * reporting taps to the listener stored on the item. Both type and sortType are lateinit, so they
 * must be assigned before the adapter asks for the view type or binds the row, or reading them
 * throws. The click handler is attached in create rather than in bind, so it is registered once
 * per holder and looks up the item at tap time.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.model.StockSortType
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType

class StockHeaderItem : RecyclerItem {

    override lateinit var type: ViewType

    lateinit var sortType: StockSortType
    var listener: StockHeaderClickListener? = null

    class StockHeaderViewHolder(
        adapter: ItemAdapter,
        view: View
    ) : BaseViewHolder(adapter, view) {

        companion object {
            fun create(adapter: ItemAdapter, parent: ViewGroup): StockHeaderViewHolder {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_stock_header, parent, false)
                val viewHolder = StockHeaderViewHolder(adapter, itemView)
                viewHolder.itemView.setOnClickListener {
                    // A position of -1 means the holder has no adapter position, so the tap is
                    // ignored.
                    if (viewHolder.adapterPosition == -1) {
                        return@setOnClickListener
                    }

                    val stockHeaderItem =
                        adapter.items[viewHolder.adapterPosition] as StockHeaderItem
                    stockHeaderItem.listener?.onClick(stockHeaderItem)
                }

                return viewHolder
            }
        }

        override fun bind(position: Int) {
            val stockHeaderItem = adapter.items[position] as StockHeaderItem
            itemView.findViewById<TextView>(ViewIds.sortTextView)
                .setText(stockHeaderItem.sortType.nameRes)
        }
    }

    interface StockHeaderClickListener {
        fun onClick(stockHeaderItem: StockHeaderItem)
    }
}
