/*
 * Tells DiffUtil how two lists of search items differ, so the recycler updates only the rows that
 * changed. Rows are matched by stock id. A matched row counts as unchanged only when its symbol,
 * name and icon are all equal.
 */
package com.solderex.stocks.ui.common.dialog.search_stock.item

import androidx.recyclerview.widget.DiffUtil

internal class StockDiffCallback(
    private val oldItems: List<SearchStockItem>,
    private val newItems: List<SearchStockItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].stock.id == newItems[newItemPosition].stock.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldStock = oldItems[oldItemPosition].stock
        val newStock = newItems[newItemPosition].stock
        // Comparing these fields apart from the id lets an icon change rebind the existing row
        // instead of replacing it.
        return oldStock.symbol.equals(newStock.symbol) && oldStock.name.equals(newStock.name)
                && oldStock.icon.equals(newStock.icon)
    }
}
