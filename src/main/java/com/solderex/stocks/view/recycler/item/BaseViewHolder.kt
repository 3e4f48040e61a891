/*
 * Provides a base holder that keeps its adapter and context and adds position helpers. The helpers
 * compare adapterPosition with the adapter's item count or read the neighbouring items' ViewType.
 * Subclasses implement bind.
 */
package com.solderex.stocks.view.recycler.item

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solderex.stocks.view.recycler.ItemAdapter

abstract class BaseViewHolder(
    val adapter: ItemAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val context: Context = itemView.context

    fun isFirstItem(): Boolean {
        return adapterPosition == 0
    }

    fun isLastItem(): Boolean {
        return adapterPosition == adapter.itemCount - 1
    }

    fun isOnlyItem(): Boolean {
        return adapter.itemCount == 1
    }

    fun getItemCount(): Int {
        return adapter.itemCount
    }

    fun getNextType(): ViewType? {
        // Returns null past either end; with 3 items at position 2, the next type is null and the
        // previous type is items[1].type.
        return if (adapterPosition + 1 < getItemCount()) adapter.items[adapterPosition + 1].type else null
    }

    fun getPreviousType(): ViewType? {
        return if (adapterPosition - 1 > -1) adapter.items[adapterPosition - 1].type else null
    }

    abstract fun bind(position: Int)
}
