/*
 * Shows a section title row from the item_header layout and shapes its card background by whether
 * rows follow it.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.util.ThemeColors
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType

class HeaderListItem(val title: String) : RecyclerItem {
    override val type = ViewType.HEADER

    class HeaderViewHolder(adapter: ItemAdapter, view: View) : BaseViewHolder(adapter, view) {

        companion object {
            fun create(adapter: ItemAdapter, parent: ViewGroup): HeaderViewHolder {
                return HeaderViewHolder(adapter, LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_header, parent, false))
            }
        }

        /**
         * The item is read back by position, so a non-HeaderListItem at i throws
         * ClassCastException.
         */
        override fun bind(i: Int) {
            val item = adapter.items[i] as HeaderListItem
            itemView.findViewById<TextView>(ViewIds.titleTextView).apply {
                text = item.title
            }
            // Background
            itemView.setBackgroundResource(ThemeColors.resolveColorResourceId(context,
                if (adapter.items.size != 1 && adapter.items.size - 1 != i &&
                        (adapter.items.size - 1 <= i || adapter.items[i + 1]
                            .type != ViewType.DIVIDER) && (adapter.items.size - 1 <= i ||
                        adapter.items[i + 1].type != ViewType.DIVIDER))
                    R.attr.appCardRoundedTopBackground else R.attr.appCardRoundedBackground))

        }
    }
}
