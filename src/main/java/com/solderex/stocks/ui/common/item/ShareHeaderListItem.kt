/*
 * Defines a list item for a share header row. Its holder only inflates item_share_header and binds
 * nothing, so the layout alone decides what the row shows.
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

class ShareHeaderListItem : RecyclerItem {
    override val type: ViewType
        get() = ViewType.SHARE_HEADER

    /**
     * Open so other holders can extend it. bind is empty because the item carries no data.
     */
    open class ShareHeaderViewHolder(
        adapter: ItemAdapter,
        view: View
    ) : BaseViewHolder(adapter, view) {

        override fun bind(position: Int) {}

        companion object Factory {
            fun create(adapter: ItemAdapter, parent: ViewGroup): ShareHeaderViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_share_header, parent, false)
                return ShareHeaderViewHolder(adapter, view)
            }
        }
    }
}
