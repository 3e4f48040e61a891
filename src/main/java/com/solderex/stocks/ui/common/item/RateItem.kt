/*
 * Displays a name/value row drawn as one piece of a card made of consecutive rows. Bind fills both
 * texts. It then picks a background theme attribute from the row's position and from whether the
 * next item is a divider, and sets that as the row background.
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
import kotlinx.android.synthetic.main.item_rate.view.*

class RateItem(
    val name: String,
    val value: String
) : RecyclerItem {

    override val type = ViewType.RATE

    class RateViewHolder(adapter: ItemAdapter, view: View) :
        BaseViewHolder(adapter, view) {

        override fun bind(position: Int) {
            val item = adapter.items[position] as RateItem
            itemView.nameTextView.text = item.name
            itemView.valueTextView.text = item.value

            // Card corners depend on the item's place in its group
            val attrId =
                if (position == 0 && adapter.itemCount == 1) {
                    // A lone row, at position 0 with itemCount 1, is rounded on all sides.
                    R.attr.appCardRoundedBackground
                } else if (position == 0 && adapter.itemCount > 0) {
                    // Otherwise position 0 opens the group with rounded top corners, even when a
                    // divider follows it directly.
                    R.attr.appCardRoundedTopBackground
                } else if (position == adapter.itemCount - 1 || (adapter.items.size - 1 > position && adapter.items[position + 1].type == ViewType.DIVIDER)) {
                    // The last row, or a row just before a DIVIDER, closes its group. The size
                    // check keeps position + 1 inside the list. With [rate, rate, rate, divider],
                    // position 2 takes this branch.
                    R.attr.appCardRoundedBottomBackground
                } else {
                    // Any other row is square, such as position 1 in [rate, rate, rate, divider].
                    R.attr.appCardSquareTopBackground
                }

            // ThemeColors turns the attribute into a resource id, so the background follows the
            // current theme.
            itemView.setBackgroundResource(ThemeColors.resolveColorResourceId(context, attrId))
        }

        companion object Creator {
            fun create(adapter: ItemAdapter, parent: ViewGroup): RateViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_rate, parent, false)

                return RateViewHolder(adapter, view)
            }
        }
    }
}
