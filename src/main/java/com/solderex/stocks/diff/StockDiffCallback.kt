/*
 * Compares two lists of draggable stock rows for DiffUtil. Rows are matched by stock id, and a
 * matched row is redrawn when its symbol, icon, display name or draggable flag differs.
 */
package com.solderex.stocks.diff

import androidx.recyclerview.widget.DiffUtil
import com.solderex.stocks.ui.common.item.DraggableStockListItem

class StockDiffCallback(
    private val oldItems: List<DraggableStockListItem>,
    private val newItems: List<DraggableStockListItem>
) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        val oldItem = oldItems[oldPos].stock
        val newItem = newItems[newPos].stock
        return oldItem.symbol == newItem.symbol
                && oldItem.icon == newItem.icon
                && oldItem.displayName == newItem.displayName
                && oldItems[oldPos].draggable == newItems[newPos].draggable
    }

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        return oldItems[oldPos].stock.id == newItems[newPos].stock.id
    }
}
