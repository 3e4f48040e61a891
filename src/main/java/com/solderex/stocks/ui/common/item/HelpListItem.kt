/*
 * Shows a title-only help row from the item_help layout, reading its HelpListItem back from
 * adapter.items by position.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType

class HelpListItem(val title: String) : RecyclerItem {
    override val type = ViewType.HELP

    class HelpViewHolder(adapter: ItemAdapter, view: View) : BaseViewHolder(adapter, view) {

        companion object {
            fun create(adapter: ItemAdapter, parent: ViewGroup): HelpViewHolder {
                return HelpViewHolder(adapter, LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_help, parent, false))
            }
        }

        /**
         * Only the title is bound. The cast assumes the item at i is a HelpListItem and throws
         * ClassCastException otherwise.
         */
        override fun bind(i: Int) {
            val item = adapter.items[i] as HelpListItem

            itemView.findViewById<TextView>(ViewIds.titleTextView).apply {
                text = item.title
            }
        }
    }
}
