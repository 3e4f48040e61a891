/*
 * Shows a header row with a date label and a dividend total. The holder reads its item from the
 * adapter by position. It writes the formatted total, or a dash when there is nothing positive to
 * show. It then chooses a fully rounded card when the header stands alone, and otherwise a rounded
 * top so the rows below continue the card.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solderex.stocks.R
import com.solderex.stocks.model.Currency
import com.solderex.stocks.util.DividendUtils
import com.solderex.stocks.util.ThemeColors
import com.solderex.stocks.util.addCurrencySymbol
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType
import kotlinx.android.synthetic.main.item_dividend_total_header.view.*

class DividendTotalHeaderListItem(
    val date: String,
    val value: Double,
    val currency: Currency? = null
) : RecyclerItem {
    override val type: ViewType
        get() = ViewType.DIVIDEND_TOTAL_HEADER

    class DividendTotalHeaderViewHolder(
        adapter: ItemAdapter,
        view: View
    ) : BaseViewHolder(adapter, view) {

        override fun bind(position: Int) {
            val item = adapter.items[position] as DividendTotalHeaderListItem

            itemView.dateTextView.text = item.date
            // Only a strictly positive total is formatted. A value of 0.0 or below shows "-". The
            // currency symbol is added only when a currency is set, and otherwise the bare number
            // is shown.
            itemView.valueTextView.text = if (item.value > 0)
                DividendUtils.formatDecimal(item.value).let {
                    item.currency?.let { c -> it.addCurrencySymbol(c) } ?: it
                } else "-"

            // Set background
            itemView.setBackgroundResource(ThemeColors.resolveColorResourceId(context, when {
                // A fully rounded background is used for a lone item, for the last item, or for an
                // item whose next item is a divider. Each check of position + 1 is guarded by size
                // - 1 > position. For example, [header, divider] gives the header the rounded
                // card, while [header, dividend] gives it the rounded top.
                adapter.items.size == 1 ||
                    adapter.items.size - 1 == position ||
                    (adapter.items.size - 1 > position &&
                        adapter.items[position + 1].type == ViewType.DIVIDER) ||
                    (adapter.items.size - 1 > position &&
                        adapter.items[position + 1].type == ViewType.DIVIDER) -> { // Single item, last item or item before a divider
                    R.attr.appCardRoundedBackground
                }
                else -> R.attr.appCardRoundedTopBackground
            }))
        }

        companion object {
            /**
             * The view is inflated without attaching it, and the RecyclerView adds it itself.
             */
            fun create(adapter: ItemAdapter, parent: ViewGroup): DividendTotalHeaderViewHolder {
                return DividendTotalHeaderViewHolder(adapter, LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_dividend_total_header, parent, false))
            }
        }
    }
}
