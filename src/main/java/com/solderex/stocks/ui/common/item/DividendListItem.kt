/*
 * Shows one dividend as a row in a recycler list. DividendListItem wraps a Dividend and reports
 * the DIVIDEND view type. Its view holder, built through create, looks the item back up in the
 * adapter by position when bound. Binding fills in the date and amount, shows either the expected
 * or the confirmed label, and picks a card background from the row's neighbours. That way,
 * consecutive dividend rows join into one card that closes at the end of the list or just before a
 * divider.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solderex.stocks.R
import com.solderex.stocks.api.yahoo.response.events.Dividend
import com.solderex.stocks.util.DividendUtils
import com.solderex.stocks.util.ThemeColors
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType
import kotlinx.android.synthetic.main.item_dividend.view.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DividendListItem(val dividend: Dividend) : RecyclerItem {
    override val type: ViewType
        get() = ViewType.DIVIDEND

    class DividendViewHolder(
        adapter: ItemAdapter,
        view: View
    ) : BaseViewHolder(adapter, view) {

        override fun bind(position: Int) {
            val item = adapter.items[position] as DividendListItem

            // The Long is passed to java.util.Date, so it is read as milliseconds since the epoch,
            // and the format yields text like "Mar 05".
            itemView.dateTextView.text = formatDate(item.dividend.date)
            itemView.valueTextView.text = DividendUtils.formatDecimal(item.dividend.amount)

            // Set confirmed/expected visibility
            setStatusVisibility(item.dividend)

            // Set background
            itemView.setBackgroundResource(ThemeColors.resolveColorResourceId(context, when {
                // The cases are checked top down. For example, with three dividend rows and no
                // dividers, row 0 gets the rounded top, row 1 the square top and row 2 the rounded
                // bottom. If row 2 were a divider, row 1 would get the rounded bottom instead.
                position == 0 && adapter.itemCount == 1 -> { // Single item
                    R.attr.appCardRoundedBackground
                }
                position == 0 && adapter.itemCount > 0 -> { // Top item
                    R.attr.appCardRoundedTopBackground
                }
                // The items.size check short-circuits before the lookup at position + 1, so a row
                // at the last index of items never reads past the end.
                position != adapter.itemCount - 1 && // Not last item
                    (adapter.items.size - 1 <= position || // To avoid list index out of bounds exception
                        adapter.items[position + 1].type != ViewType.DIVIDER) -> { // Next item is not divider
                    R.attr.appCardSquareTopBackground
                }
                else -> R.attr.appCardRoundedBottomBackground
            }))
        }

        /**
         * Both labels are set on every bind because recycled holders keep the visibility from
         * their previous row, and exactly one label ends up visible.
         */
        private fun setStatusVisibility(dividend: Dividend) {
            if (dividend.expected) {
                itemView.expectedTextView.visibility = View.VISIBLE
                itemView.confirmedTextView.visibility = View.GONE
            } else {
                itemView.expectedTextView.visibility = View.GONE
                itemView.confirmedTextView.visibility = View.VISIBLE
            }
        }

        private fun formatDate(date: Long): String = try {
            SimpleDateFormat("MMM dd", Locale.US).format(Date(date))
        } catch (e: Exception) {
            ""
        }

        companion object {
            /**
             * Inflating with attachToRoot false leaves attaching the view to the RecyclerView.
             */
            fun create(adapter: ItemAdapter, parent: ViewGroup): DividendViewHolder {
                return DividendViewHolder(adapter, LayoutInflater.from(parent.context).inflate(
                    R.layout.item_dividend, parent, false))
            }
        }
    }
}
