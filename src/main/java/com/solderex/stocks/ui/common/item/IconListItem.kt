/*
 * Shows one drawable, looked up by its resource name, as a clickable row in an ItemAdapter list.
 * IconListItem holds the name and an optional click listener. IconViewHolder is built by create
 * from the item_icon layout. It reads its item from adapter.items by position both when binding
 * and when tapped, so a reused row reports the item it shows at the time of the tap.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType

class IconListItem(
    val icon: String
) : RecyclerItem {

    override val type = ViewType.ICON

    interface OnIconClickListener {
        fun onClick(item: IconListItem)
    }

    /**
     * While this is null, taps on the row do nothing.
     */
    var listener: OnIconClickListener? = null

    class IconViewHolder(
        adapter: ItemAdapter,
        view: View
    ) : BaseViewHolder(adapter, view) {

        init {
            itemView.setOnClickListener {
                // The position is NO_POSITION while the row is being removed or relaid out, and
                // indexing adapter.items with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                val item = adapter.items[adapterPosition] as IconListItem
                item.listener?.onClick(item)
            }
        }

        // Looks up the drawable resource by its name
        @DrawableRes
        private fun resolveIconResId(iconName: String) =
            context.resources.getIdentifier(iconName, "drawable", context.packageName)

        /**
         * getIdentifier returns 0 when no drawable has that name.
         */
        override fun bind(position: Int) {
            val item = adapter.items[position] as IconListItem

            itemView.findViewById<ImageView>(ViewIds.icon)
                .setImageResource(resolveIconResId(item.icon))
        }

        companion object {
            fun create(adapter: ItemAdapter, parent: ViewGroup): IconViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_icon, parent, false)
                return IconViewHolder(adapter, view)
            }
        }
    }
}
