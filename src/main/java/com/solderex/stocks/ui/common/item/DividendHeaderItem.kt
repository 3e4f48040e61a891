/*
 * Supplies a dividend list header row that carries no data: the item only reports the
 * DIVIDEND_HEADER view type, and its holder inflates item_dividend_header without attaching it to
 * the parent, leaving attachment to the recycler.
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

class DividendHeaderItem : RecyclerItem {

    override val type = ViewType.DIVIDEND_HEADER

    open class DividendHeaderViewHolder(
        adapter: ItemAdapter,
        view: View
    ) : BaseViewHolder(adapter, view) {

        companion object {
            fun create(
                adapter: ItemAdapter,
                parent: ViewGroup
            ): DividendHeaderViewHolder {
                val itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_dividend_header,
                    parent, false
                )
                return DividendHeaderViewHolder(adapter, itemView)
            }
        }

        /**
         * Nothing is bound because the header's content comes entirely from its layout, so every
         * position shows the same view.
         */
        override fun bind(position: Int) {}
    }
}
