/*
 * Shows a summary card for a portfolio's holdings. It shows market value, day's gain, total gain
 * and realized gain, each with the portfolio's currency symbol. Every bind recomputes these totals
 * from the item's stock list through PerformanceCalculator, so a new list needs a new item or a
 * rebind to show. Three buttons pass clicks to the listener stored on the item. The holder finds
 * that item by adapter position, so adapter.items must match the adapter's positions.
 */
package com.solderex.stocks.ui.common.item

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Stock
import com.solderex.stocks.util.PerformanceCalculator
import com.solderex.stocks.util.PriceFormatter
import com.solderex.stocks.util.StockViewBinder
import com.solderex.stocks.util.addCurrencySymbol
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType

class HoldingsListItem(val stocks: List<Stock>, val portfolio: Portfolio) : RecyclerItem {
    override val type = ViewType.HOLDINGS

    // Listener
    var listener: HoldingsListener? = null
    /**
     * None of these callbacks carry the item or portfolio, so whoever sets the listener must
     * already know which portfolio the card shows.
     */
    interface HoldingsListener {
        fun onCurrencyClick()
        fun onHoldingsClick()
        fun onDividendsClick()
    }

    open class HoldingsViewHolder(adapter: ItemAdapter, view: View) : BaseViewHolder(adapter, view) {

        companion object {
            fun create(adapter: ItemAdapter, parent: ViewGroup): HoldingsViewHolder {
                return HoldingsViewHolder(adapter, LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_holdings, parent, false))
            }
        }

        init {
            // The safe calls let a layout without one of these buttons skip that wiring. bind,
            // however, reads currencyButton without a null check.
            itemView.findViewById<MaterialButton>(ViewIds.currencyButton)?.apply {
                setOnClickListener {
                    // NO_POSITION (-1) shows up while the holder is being removed or changes are
                    // pending; indexing items with it would throw.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    (adapter.items[adapterPosition] as HoldingsListItem)
                        .apply { listener?.onCurrencyClick() }
                }
            }
            itemView.findViewById<MaterialButton>(ViewIds.holdingsButton)?.apply {
                setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    (adapter.items[adapterPosition] as HoldingsListItem)
                        .apply { listener?.onHoldingsClick() }
                }
            }
            itemView.findViewById<MaterialButton>(ViewIds.dividendsButton)?.apply {
                setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    (adapter.items[adapterPosition] as HoldingsListItem)
                        .apply { listener?.onDividendsClick() }
                }
            }
        }

        /**
         * Lint's SetTextI18n warning is suppressed because every value text here is built by
         * formatting and concatenation, not taken from string resources.
         */
        @SuppressLint("SetTextI18n")
        override fun bind(i: Int) {
            // The stock list is read from the bound item on every call, so the totals always match
            // the current item rather than any earlier bind.
            val item = adapter.items[i] as HoldingsListItem
            val stocks = item.stocks

            // Currency of the portfolio
            val currency = App.instance.component.resourcesRepository
                .getCurrency(item.portfolio.currency)

            // Currency
            itemView.findViewById<MaterialButton>(ViewIds.currencyButton).apply {
                text = item.portfolio.currency
            }

            // Calculate values
            val currentValue = PerformanceCalculator.sumCurrentValues(stocks)
            // Rows pair with calls as follows. The day's-gain row uses sumDaysGains with
            // getDaysGainPercent. The total-gain row uses sumTotalGains with getTotalGainPercent.
            // The realized row uses sumRealizedGains with getRealizedGainPercent.
            val daysGain = PerformanceCalculator.sumDaysGains(stocks)
            val daysGainPercent = PerformanceCalculator.getDaysGainPercent(stocks)
            val totalGain = PerformanceCalculator.sumTotalGains(stocks)
            val totalGainPercent = PerformanceCalculator.getTotalGainPercent(stocks)
            val realized = PerformanceCalculator.sumRealizedGains(stocks)
            val realizedPercent = PerformanceCalculator.getRealizedGainPercent(stocks)

            // Values
            itemView.findViewById<TextView>(ViewIds.marketValueTextView).apply {
                // Market value has no percentage part and is formatted by formatWithDigits with 2
                // passed for both digit arguments.
                text = addCurrencySymbol(PriceFormatter.formatWithDigits(currentValue, 2, 2,
                    true), currency)
            }
            itemView.findViewById<TextView>(ViewIds.daysGainTextView).apply {
                // In the "%s (%s%%)" template, %% prints a literal percent sign. Formatted parts
                // "12.50" and "1.25" become "12.50 (1.25%)" before the currency symbol is added.
                text = addCurrencySymbol("%s (%s%%)".format(
                    PriceFormatter.formatPrice(daysGain, true, true, 2),
                    PriceFormatter.formatPrice(daysGainPercent, true, true, 2)),
                    currency)
            }
            itemView.findViewById<TextView>(ViewIds.totalGainTextView).apply {
                text = addCurrencySymbol("%s (%s%%)".format(
                    PriceFormatter.formatPrice(totalGain, true, true, 2),
                    PriceFormatter.formatPrice(totalGainPercent, true, true, 2)),
                    currency)
            }
            itemView.findViewById<TextView>(ViewIds.realizedTextView).apply {
                text = addCurrencySymbol("%s (%s%%)".format(
                    PriceFormatter.formatPrice(realized, true, true, 2),
                    PriceFormatter.formatPrice(realizedPercent, true, true, 2)),
                    currency)
            }

            // Color values
            StockViewBinder.setTextColorByValue(itemView.findViewById(ViewIds
                .daysGainTextView), daysGain)
            // Each row is coloured by its money amount, not its percentage. The money amount and
            // the percentage come from separate calculator calls.
            StockViewBinder.setTextColorByValue(itemView.findViewById(ViewIds
                .totalGainTextView), totalGain)
            StockViewBinder.setTextColorByValue(itemView.findViewById(ViewIds
                .realizedTextView), realized)
        }
    }
}
