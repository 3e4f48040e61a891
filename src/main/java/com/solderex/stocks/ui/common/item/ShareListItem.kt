/*
 * Shows one share transaction as a card row in an adapter-driven list. ShareViewHolder reads the
 * ShareListItem at its current adapter position, formats count, price, commission and total, and
 * colors the total by its sign. Clicks and long clicks are passed to the item's listener, which
 * callers set after building the item. The amount field drives an error line for a sell that
 * leaves a negative balance, and the card background is picked from the row's position and whether
 * a divider follows it.
 */
package com.solderex.stocks.ui.common.item

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solderex.stocks.R
import com.solderex.stocks.kotlin.color
import com.solderex.stocks.model.Currency
import com.solderex.stocks.model.Share
import com.solderex.stocks.util.PerformanceCalculator
import com.solderex.stocks.util.PriceFormatter
import com.solderex.stocks.util.ThemeColors
import com.solderex.stocks.util.addCurrencySymbol
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType
import kotlinx.android.synthetic.main.item_share.view.*
import kotlin.math.abs

/**
 * currency may be null and is passed straight to addCurrencySymbol; amount is mutable and is only
 * read in bind, where a negative value on a sell shows the error line.
 */
class ShareListItem(val share: Share, var amount: Double, val currency: Currency?) : RecyclerItem {

    interface ShareClickListener {
        fun onShareClick(item: ShareListItem)
        fun onShareLongClick(item: ShareListItem)
    }

    open class ShareViewHolder(adapter: ItemAdapter, view: View) : BaseViewHolder(adapter, view) {

        companion object {
            fun create(adapter: ItemAdapter, parent: ViewGroup): ShareViewHolder {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_share, parent, false)
                return ShareViewHolder(adapter, view)
            }
        }

        init {
            itemView.setOnClickListener {
                // While the list is changing, a click can reach a holder that has no position;
                // indexing items with NO_POSITION (-1) would throw, so the click is dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The cast assumes the adapter binds this holder only to ShareListItem entries;
                // any other item type would throw ClassCastException here.
                with(adapter.items[adapterPosition] as ShareListItem) {
                    listener?.onShareClick(this)
                }
            }

            itemView.setOnLongClickListener {
                // Returns true even when the press is ignored, so the long press is consumed and
                // no plain click follows it.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                with(adapter.items[adapterPosition] as ShareListItem) {
                    listener?.onShareLongClick(this)
                }
                true
            }
        }

        @SuppressLint("SetTextI18n")
        override fun bind(position: Int) {
            with(adapter.items[position] as ShareListItem) {
                val count = PriceFormatter.formatWithDigits(share.signedCount, maxFractionDigits = 10, minFractionDigits = 0, isGroupingUsed = true)
                val price = PriceFormatter.formatWithDigits(share.price, maxFractionDigits = 10, minFractionDigits = 2, isGroupingUsed = true)
                val commission = PriceFormatter.formatWithDigits(share.commission, maxFractionDigits = 10, minFractionDigits = 2, isGroupingUsed = true)
                // Total is price times signedCount plus the commission from PerformanceCalculator;
                // for example, price 10, count 3 and commission 1.5 give 31.5, shown as "31.50"
                // because at least two fraction digits are kept.
                val total = PriceFormatter.formatWithDigits(
                        share.price * share.signedCount + PerformanceCalculator.calcCommission(share),
                        maxFractionDigits = 10, minFractionDigits = 2, isGroupingUsed = true)

                // Count
                itemView.countTextView.text = count
                // Price
                itemView.priceTextView.text = addCurrencySymbol(price, currency)
                // Total
                itemView.totalTextView.text = addCurrencySymbol(total, currency)

                // Commission
                itemView.commissionTextView.apply {
                    // Zero or negative commission uses GONE, so the view takes no space in the
                    // row.
                    if (share.commission > 0) {
                        text = if (share.commissionType == Share.CommissionType.PERCENT)
                            "$commission%"
                        else addCurrencySymbol(commission, currency)
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
                // The sign is read from the formatted text, so a total of 0 shows in the price_up
                // color and any text containing "-" shows in price_down.
                itemView.totalTextView.setTextColor(if (!total.contains("-"))
                    itemView.context.color(R.color.price_up)
                else itemView.context.color(R.color.price_down))

                // Check error
                itemView.errorTextView.apply {
                    // Example: a sell with amount -2.0 shows the error with "2.0", taken from
                    // abs(amount).toString().
                    if (share.isSell && amount < 0) {
                        text = this@ShareViewHolder.context.getString(R.string.error_invalid_transaction, abs(amount).toString())
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }

                // Card background depends on the item's place within its group
                val attrResId = when {
                    // The branches are checked in order: the first row gets a rounded top, the
                    // last row a rounded bottom, a row followed by a DIVIDER also closes its group
                    // with a rounded bottom, and every other row is square.
                    position == 0 && adapter.itemCount > 0 -> {
                        R.attr.appCardRoundedTopBackground
                    }
                    position == adapter.itemCount - 1 -> {
                        R.attr.appCardRoundedBottomBackground
                    }
                    // The size check keeps position + 1 inside items before that item's type is
                    // read.
                    adapter.items.size - 1 > position && adapter.items[position + 1].type == ViewType.DIVIDER -> {
                        R.attr.appCardRoundedBottomBackground
                    }
                    else -> {
                        R.attr.appCardSquareTopBackground
                    }
                }

                // The theme attribute is resolved against the current theme to a drawable
                // resource, so the card follows the active theme.
                val drawableResId = ThemeColors.resolveColorResourceId(context, attrResId)
                itemView.setBackgroundResource(drawableResId)
            }
        }
    }

    override val type: ViewType
        get() = ViewType.SHARE

    /**
     * Until a caller sets this, taps on the row do nothing.
     */
    var listener: ShareClickListener? = null
}
