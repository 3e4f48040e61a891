/*
 * Compares two portfolio lists for DiffUtil. Rows are matched by portfolio id, and a matched row
 * counts as changed only when its name differs.
 */
package com.solderex.stocks.diff

import androidx.recyclerview.widget.DiffUtil
import com.solderex.stocks.ui.common.item.PortfolioItem

class PortfolioDiffCallback(
    private val oldItems: List<PortfolioItem>,
    private val newItems: List<PortfolioItem>
) : DiffUtil.Callback() {
    /**
     * Only the name is compared, so changes to any other portfolio field leave the row as it was
     * drawn.
     */
    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        val oldItem = oldItems[oldPos].portfolio
        val newItem = newItems[newPos].portfolio
        return oldItem.name == newItem.name
    }

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        return oldItems[oldPos].portfolio.id == newItems[newPos].portfolio.id
    }
}
