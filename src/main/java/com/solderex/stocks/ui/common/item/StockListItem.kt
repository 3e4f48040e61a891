/*
 * A RecyclerView row for one stock: StockListItem carries the stock, a list mode, an optional
 * portfolio and a listener, and StockViewHolder draws it from the item_stock_fast layout. The
 * holder wires its click handlers once, in init. Each handler finds the item at the holder's
 * current adapter position and forwards it to that item's listener. bind(position) fills the name,
 * price, change, icon, spark chart and extended-hours price. In HOLDINGS mode it also fills gain,
 * value and lot figures from PerformanceCalculator, and it picks a rounded or square card
 * background from the neighbouring view types.
 */
package com.solderex.stocks.ui.common.item

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solderex.stocks.R
import com.solderex.stocks.chart2.LineChartRenderer
import com.solderex.stocks.kotlin.color
import com.solderex.stocks.kotlin.colorAttr
import com.solderex.stocks.model.MarketState
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Share
import com.solderex.stocks.model.Stock
import com.solderex.stocks.ui.common.fragment.stocks.StockListType
import com.solderex.stocks.util.ColorUtils
import com.solderex.stocks.util.PerformanceCalculator
import com.solderex.stocks.util.PriceFormatter
import com.solderex.stocks.util.StockIcons
import com.solderex.stocks.util.StockViewBinder
import com.solderex.stocks.util.ThemeColors
import com.solderex.stocks.util.addCurrencySymbol
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType
import kotlinx.android.synthetic.main.item_stock_fast.view.*

class StockListItem(
        val stock: Stock,
        val mode: StockListType = StockListType.BASIC,
        val portfolio: Portfolio? = null
) : RecyclerItem {
    // bind compares the neighbouring rows' types against ViewType.DIVIDER to shape this row's
    // card.
    override val type: ViewType = ViewType.STOCK
    // Read when a click happens, not when the row is bound, so a listener assigned after binding
    // still receives clicks. While it is null, clicks are dropped without effect.
    var listener: StockItemListener? = null

    // Every callback receives the clicked item itself, so the receiver can read its stock, mode
    // and portfolio.
    interface StockItemListener {
        fun onStockClick(item: StockListItem)
        fun onStockLongClick(item: StockListItem)
        fun onAddShareClick(item: StockListItem)
        fun onSharesClick(item: StockListItem)
        fun onChangeClick(item: StockListItem)
    }

    // Open so that subclasses can override initChart.
    open class StockViewHolder(
        adapter: ItemAdapter,
        view: View
    ) : BaseViewHolder(adapter, view) {

        /**
         * Stays null if an overriding initChart does not assign it; bindChart then hides the spark
         * layout.
         */
        private var chartRenderer: LineChartRenderer? = null

        /**
         * Runs from init before any listener is attached. The theme is read from preferences only
         * once, when the holder is created, so a rebind never picks up a newer theme.
         */
        protected open fun initChart() {
            val chart = itemView.chart
            val theme = com.solderex.stocks.App.instance.component.preferencesRepository.theme
            chartRenderer = LineChartRenderer(chart, theme)
        }

        /**
         * Handlers are attached once per holder rather than in bind, because the holder is
         * recycled across rows. adapterPosition gives the row the holder shows at click time. It
         * is NO_POSITION while the row is being removed or awaits layout, and the click is ignored
         * then. The safe calls skip views that the layout lacks.
         */
        init {
            initChart()

            itemView.stockLayout?.setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener

                val item = adapter.items[position] as StockListItem
                item.listener?.onStockClick(item)
            }

            // Returns true on every path, so the long press is consumed even with no position or
            // no listener.
            itemView.stockLayout?.setOnLongClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnLongClickListener true

                val item = adapter.items[position] as StockListItem
                item.listener?.onStockLongClick(item)
                true
            }

            itemView.addShareButton?.setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener

                val item = adapter.items[position] as StockListItem
                item.listener?.onAddShareClick(item)
            }

            itemView.sharesButton?.setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener

                val item = adapter.items[position] as StockListItem
                item.listener?.onSharesClick(item)
            }

            itemView.changeButton?.setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener

                val item = adapter.items[position] as StockListItem
                item.listener?.onChangeClick(item)
            }
        }

        /**
         * The cast throws if the item at this position is not a StockListItem.
         */
        override fun bind(position: Int) {
            val item = adapter.items[position] as StockListItem
            val stock = item.stock
            itemView.nameTextView.text = stock.displayName
            // With no quote or no formatted price, the text is empty. The currency symbol is added
            // only in HOLDINGS mode and only when the quote has a normalized currency code.
            itemView.priceTextView.text = stock.quote?.formatRegularMarketPrice()?.let { text ->
                val currencyCode = stock.quote?.normalizedCurrency
                val str = if (item.mode == StockListType.HOLDINGS && currencyCode != null) {
                    val currency = com.solderex.stocks.App.instance.component.resourcesRepository
                            .getCurrency(currencyCode)
                    text.addCurrencySymbol(currency)
                } else {
                    text.orEmpty()
                }
                str
            }.orEmpty()

            StockViewBinder.bindSymbol(itemView.symbolTextView, stock)
            StockViewBinder.bindChange(
                itemView.changeTextView,
                itemView.changePercentTextView,
                stock
            )

            StockIcons.bindIcon(itemView.iconContainer, stock)
            bindChart(stock)
            StockViewBinder.tintMarketStateIcon(itemView.marketStateIcon, stock)

            bindPostPrice(stock)
            bindHoldings(stock, item.mode, item.portfolio)

            // Card background depends on the item's position between dividers
            val backgroundId = when {
                (isOnlyItem() || getPreviousType() == ViewType.DIVIDER && isLastItem()) ||
                        (getPreviousType() == ViewType.DIVIDER && getNextType() == ViewType.DIVIDER) ->
                    R.attr.appCardRoundedBackground
                // Tested only after the fully rounded case, so the first row under a divider with
                // more rows below gets top corners only. For rows [DIVIDER, A, B, DIVIDER], A gets
                // the top shape and B gets the bottom shape.
                getPreviousType() == ViewType.DIVIDER -> R.attr.appCardRoundedTopBackground
                getNextType() == ViewType.DIVIDER -> R.attr.appCardRoundedBottomBackground
                // Fallbacks for a run of rows with no dividers: for [A, B, C], A is top-rounded, B
                // is square and C is bottom-rounded.
                isFirstItem() -> R.attr.appCardRoundedTopBackground
                isLastItem() -> R.attr.appCardRoundedBottomBackground
                else -> R.attr.appCardSquareBackground
            }
            // The background is a theme attribute, resolved to a drawable resource id for the
            // current context's theme.
            itemView.setBackgroundResource(
                ThemeColors.resolveColorResourceId(context, backgroundId)
            )
        }

        /**
         * Pre-market is checked first and wins in state PRE. The after-hours price shows in any
         * state except REGULAR, including PRE when there is no pre-market price. The GONE branch
         * clears what a recycled holder showed for an earlier stock.
         */
        private fun bindPostPrice(stock: Stock) {
            when {
                stock.quote?.preMarketPrice != null && stock.marketState == MarketState.PRE -> {
                    itemView.postPriceNameTextView.setText(R.string.pre_market)
                    itemView.postIcon.setImageResource(R.drawable.ic_wb_sunny_black_24dp)
                    itemView.postPriceTextView.text = PriceFormatter.formatPrice(
                        stock.quote?.preMarketPrice, true, false)
                    itemView.postContainer.visibility = View.VISIBLE
                    StockViewBinder.bindPriceValue(
                        itemView.postChangePercentTextView, stock, premarket = true)
                }
                stock.quote?.postMarketPrice != null && stock.marketState != MarketState.REGULAR -> {
                    itemView.postPriceNameTextView.setText(R.string.after_hours)
                    itemView.postIcon.setImageResource(R.drawable.ic_nightlight_black_24dp)
                    itemView.postPriceTextView.text = PriceFormatter.formatPrice(
                        stock.quote?.postMarketPrice, true, false)
                    itemView.postContainer.visibility = View.VISIBLE
                    StockViewBinder.bindPriceValue(
                        itemView.postChangePercentTextView, stock, premarket = false)
                }
                else -> itemView.postContainer.visibility = View.GONE
            }
        }

        /**
         * currency is null when there is no portfolio or it has no currency, and that null is
         * passed on to addCurrencySymbol. Null shares count as an empty list. Each gain line reads
         * "amount (percent%)", and its colour follows the amount, not the percentage.
         */
        @SuppressLint("SetTextI18n")
        private fun bindHoldings(stock: Stock, mode: StockListType, portfolio: Portfolio?) {
            if (mode == StockListType.HOLDINGS) {
                val currency = portfolio
                    ?.currency
                    ?.let { com.solderex.stocks.App.instance.component.resourcesRepository.getCurrency(it) }

                val shares = stock.shares ?: emptyList()

                val realized = PerformanceCalculator.calcDaysGain(stock, shares)
                val returnPercent = PerformanceCalculator.getDaysGainPercent(stock, shares)

                val averageGain = PerformanceCalculator.calcTotalGain(stock, shares)
                val percentGain = PerformanceCalculator.getTotalGainPercent(stock, shares)

                val marketValue = PerformanceCalculator.calcTotalValue(stock, shares)

                val saleResult = PerformanceCalculator.calcSaleResult(stock, shares)

                itemView.daysGainTextView.text = String.format(
                    "%s (%s%%)",
                    PriceFormatter.formatPrice(realized, true, true, 2),
                    PriceFormatter.formatPrice(returnPercent, true, true, 2)
                ).addCurrencySymbol(currency)
                itemView.totalGainTextView.text = String.format(
                    "%s (%s%%)",
                    PriceFormatter.formatPrice(averageGain, true, true, 2),
                    PriceFormatter.formatPrice(percentGain, true, true, 2)
                ).addCurrencySymbol(currency)
                itemView.marketValueTextView.text = PriceFormatter.formatWithDigits(
                    marketValue, maxFractionDigits = 4, minFractionDigits = 2, isGroupingUsed = true
                )
                    .addCurrencySymbol(currency)

                itemView.realizedTextView.text = String.format(
                    "%s (%s%%)",
                    PriceFormatter.formatPrice(
                        saleResult.gain, true, true, 2
                    ),
                    PriceFormatter.formatPrice(
                        saleResult.percent, true, true, 2
                    )
                ).addCurrencySymbol(currency)

                bindShares(shares)

                StockViewBinder.setTextColorByValue(itemView.daysGainTextView, realized)
                StockViewBinder.setTextColorByValue(itemView.totalGainTextView, averageGain)
                StockViewBinder.setTextColorByValue(itemView.realizedTextView, saleResult.gain)

                itemView.holdingsLayout.visibility = View.VISIBLE
                itemView.holdingsBottomBar.visibility = View.VISIBLE

                // The count is the number of Share entries (lots), not the summed quantity.
                itemView.sharesButton.text = itemView.context.getString(R.string.holdings_lots) + ": " + shares.size

                // An oversold position turns the lots button the price_down colour instead of the
                // accent colour.
                val hasOversell = PerformanceCalculator.hasOversell(shares)
                val tintColor = if (hasOversell) {
                    color(context, R.color.price_down)
                } else {
                    colorAttr(context, R.attr.colorAccent)
                }
                tintButton(itemView.sharesButton, tintColor)
            } else {
                // Holders are reused across rows, so the holdings views must be hidden explicitly
                // for non-HOLDINGS rows.
                itemView.holdingsLayout.visibility = View.GONE
                itemView.holdingsBottomBar.visibility = View.GONE
            }
        }

        /**
         * Text and icon get the full colour. Ripple and stroke share one copy of it at 15% alpha.
         */
        private fun tintButton(button: MaterialButton, color: Int) {
            val colorStateList = ColorStateList.valueOf(color)
            val rippleStateList = ColorStateList.valueOf(ColorUtils.withAlpha(color, 0.15F))
            button.setTextColor(color)
            button.iconTint = colorStateList
            button.rippleColor = rippleStateList
            button.strokeColor = rippleStateList
        }

        /**
         * Quantities keep up to 10 fraction digits, so fractional lots are not rounded, and whole
         * numbers show no decimals. The buy and sell breakdown shows only when both sums are above
         * zero: bought 10 and sold 4 shows +10 and -4 beside the total, while buys alone show just
         * the total.
         */
        private fun bindShares(shares: List<Share>) {
            val totalCount = PerformanceCalculator.getTotalQuantity(shares)
            val buyCount = PerformanceCalculator.sumBoughtQuantity(shares)
            val sellCount = PerformanceCalculator.sumSoldQuantity(shares)

            val totalCountFormatted = PriceFormatter.formatWithDigits(
                totalCount, maxFractionDigits = 10, minFractionDigits = 0, isGroupingUsed = true
            )
            val buyCountFormatted = PriceFormatter.formatWithDigits(
                buyCount, maxFractionDigits = 10, minFractionDigits = 0, isGroupingUsed = true
            )
            val sellCountFormatted = PriceFormatter.formatWithDigits(
                sellCount, maxFractionDigits = 10, minFractionDigits = 0, isGroupingUsed = true
            )

            itemView.sharesTotalCountTextView.text = totalCountFormatted

            if (buyCount > 0.0 && sellCount > 0.0) {
                itemView.sharesBuyCountTextView.text = "+$buyCountFormatted"
                itemView.sharesSellCountTextView.text = "-$sellCountFormatted"
                itemView.sharesBuySellContainer.visibility = View.VISIBLE
            } else {
                itemView.sharesTotalCountTextView.text = totalCountFormatted
                itemView.sharesBuySellContainer.visibility = View.GONE
            }
        }

        /**
         * The chart shows only when a renderer exists and the stock has spark data. Otherwise the
         * layout is hidden, which also clears a chart left by a recycled row.
         */
        private fun bindChart(stock: Stock) {
            val spark = stock.spark
            if (chartRenderer != null && spark != null) {
                chartRenderer?.setChartData(spark, stock)
                itemView.sparkLayout.visibility = View.VISIBLE
            } else {
                itemView.sparkLayout.visibility = View.GONE
            }
        }

        companion object {
            /**
             * Inflated with attachToRoot false, as RecyclerView attaches item views itself. This
             * factory always builds the base StockViewHolder, not a subclass.
             */
            fun create(adapter: ItemAdapter, parent: ViewGroup): StockViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_stock_fast, parent, false)
                return StockViewHolder(adapter, view)
            }
        }
    }
}
