/*
 * Displays a name/value total row styled as part of a card group, following the same rules as the
 * plain rate row. Bind sets both texts, chooses a background theme attribute from the row's
 * position and its following item, and applies it to the whole row view.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solderex.stocks.R
import com.solderex.stocks.util.ThemeColors
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType
import kotlinx.android.synthetic.main.item_rate_total.view.*

class RateTotalItem(
    val name: String,
    val value: String
) : RecyclerItem {

    override val type = ViewType.RATE_TOTAL

    class RateTotalViewHolder(adapter: ItemAdapter, view: View) :
        BaseViewHolder(adapter, view) {

        override fun bind(position: Int) {
            val item = adapter.items[position] as RateTotalItem
            itemView.nameTextView.text = item.name
            itemView.valueTextView.text = item.value

            // Card corners depend on the item's place in its group
            val attrId =
                if (position == 0 && adapter.itemCount == 1) {
                    // Only a single-item list gets full rounding here: position 0 with itemCount
                    // 1.
                    R.attr.appCardRoundedBackground
                } else if (position == 0 && adapter.itemCount > 0) {
                    // Position 0 in a longer list takes rounded top corners, whatever item comes
                    // next.
                    R.attr.appCardRoundedTopBackground
                } else if (position == adapter.itemCount - 1 || (adapter.items.size - 1 > position && adapter.items[position + 1].type == ViewType.DIVIDER)) {
                    // The last item in the adapter, or a row followed by a DIVIDER, takes rounded
                    // bottom corners. For [rate, total, divider], the total at position 1 matches
                    // because position 2 is a divider. The size check stops position + 1 from
                    // going out of range.
                    R.attr.appCardRoundedBottomBackground
                } else {
                    // Rows inside a group, not first and not closing it, stay square.
                    R.attr.appCardSquareTopBackground
                }

            // The chosen attribute is resolved against the current theme before being set as the
            // background resource.
            itemView.setBackgroundResource(ThemeColors.resolveColorResourceId(context, attrId))
        }

        companion object Creator {
            fun create(adapter: ItemAdapter, parent: ViewGroup): RateTotalViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_rate_total, parent, false)

                return RateTotalViewHolder(adapter, view)
            }
        }
    }
}
