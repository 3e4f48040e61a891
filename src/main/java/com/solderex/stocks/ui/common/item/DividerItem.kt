/*
 * Supplies a fixed separator row for the shared item adapter. The item reports the DIVIDER view
 * type, and its holder inflates item_divider and binds nothing, so every divider row shows the
 * same layout whatever its position.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solderex.stocks.R
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType

class DividerItem : RecyclerItem {

    override val type: ViewType = ViewType.DIVIDER

    class DividerViewHolder(adapter: ItemAdapter, view: View) : BaseViewHolder(adapter, view) {

        /**
         * Left empty because the layout carries no per-item data, so a recycled divider needs no
         * reset.
         */
        override fun bind(position: Int) {}

        companion object {
            fun create(adapter: ItemAdapter, parent: ViewGroup): DividerViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_divider, parent, false)
                return DividerViewHolder(adapter, view)
            }
        }
    }
}
