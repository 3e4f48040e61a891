/*
 * Supplies DiffUtil with two country lists to compare. Rows are matched, and judged unchanged, by
 * country code alone.
 */
package com.solderex.stocks.diff

import androidx.recyclerview.widget.DiffUtil
import com.solderex.stocks.ui.common.item.CountryItem

class CountryDiffCallback(
    private val oldItems: List<CountryItem>,
    private val newItems: List<CountryItem>
) : DiffUtil.Callback() {
    /**
     * This uses the same test as areItemsTheSame, so a country whose name or currency changes
     * while its code stays the same is never redrawn.
     */
    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        val oldItem = oldItems[oldPos].country
        val newItem = newItems[newPos].country
        return oldItem.code == newItem.code
    }

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        val oldItem = oldItems[oldPos].country
        val newItem = newItems[newPos].country
        return oldItem.code == newItem.code
    }
}
