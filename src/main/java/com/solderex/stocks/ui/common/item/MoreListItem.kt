/*
 * Adds a card-styled button row whose click runs the lambda stored on its MoreListItem.
 * MoreViewHolder inflates item_more through create and wires the button once in init. On each bind
 * it picks one of three themed backgrounds from the row's position and the type of the next item.
 * ThemeColors resolves the chosen theme attribute to a resource id.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.util.ThemeColors
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType

class MoreListItem(
    val listener: () -> Unit
) : RecyclerItem {

    override val type = ViewType.MORE

    class MoreViewHolder(
        adapter: ItemAdapter,
        view: View
    ) : BaseViewHolder(adapter, view) {

        init {
            // If the inflated layout has no view with this id, the safe call skips it and no click
            // handler is set.
            itemView.findViewById<MaterialButton>(ViewIds.moreButton)?.setOnClickListener {
                // The item is looked up at tap time rather than kept from bind, so a reused holder
                // runs the lambda of the item it shows now.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                val item = adapter.items[adapterPosition] as MoreListItem
                item.listener()
            }
        }

        /**
         * With 4 items where item 2 is a divider: position 0 gets the rounded top, 1 the rounded
         * bottom because a divider follows, 3 the rounded bottom because it is last, and any other
         * row the square top.
         */
        override fun bind(position: Int) {
            // Rounded bottom when this is the last item or a divider follows
            @AttrRes val backgroundAttr = if (position == 0 && adapter.itemCount > 0) {
                // The first row matches this branch before the others are checked, so a single-row
                // list gets the rounded top.
                R.attr.appCardRoundedTopBackground
            } else if (position == adapter.itemCount - 1 ||
                (adapter.items.size - 1 > position &&
                    adapter.items[position + 1].type == ViewType.DIVIDER)) {
                R.attr.appCardRoundedBottomBackground
            } else {
                R.attr.appCardSquareTopBackground
            }

            itemView.setBackgroundResource(ThemeColors.resolveColorResourceId(context, backgroundAttr))
        }

        companion object {
            fun create(adapter: ItemAdapter, parent: ViewGroup): MoreViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_more, parent, false)
                return MoreViewHolder(adapter, view)
            }
        }
    }
}
