/*
 * Computes portfolio values, gains, commissions and dividend income from Share trades and Stock
 * quotes. Trades are matched first in, first out by trade date: calcSaleResult pairs buys with
 * sales to get realized results, and matchSales leaves the open buy lots that drive the unrealized
 * and day's gain. Totals are divided by getCurrencyFactor, and list-level methods add up per-stock
 * results from each stock's own shares. Matching lowers counts and fixed commissions on the
 * objects returned by copy(), through reduceBy.
 */
package com.solderex.stocks.util

import android.text.format.DateUtils
import com.solderex.stocks.api.yahoo.response.events.Dividend
import com.solderex.stocks.model.Share
import com.solderex.stocks.model.Stock

object PerformanceCalculator {

    /**
     * Sums the signed count of every trade times the market price, so sales offset buys, then
     * applies the currency factor once; a missing quote prices everything at zero.
     */
    fun calcTotalValue(stock: Stock, shares: List<Share>): Double {
        return shares.map { share ->
            calcShareValue(stock, share)
        }.sum() / getCurrencyFactor(stock)
    }

    private fun calcShareValue(stock: Stock, share: Share): Double {
        return (stock.quote?.regularMarketPrice ?: 0.0) * share.signedCount
    }

    /**
     * Percent is taken from the proceeds and costs totals, not from the gain itself; the gain only
     * decides whether zero is returned.
     */
    fun getRealizedGainPercent(stocks: List<Stock>): Double {
        val gain = sumRealizedGains(stocks)
        val costs = sumCosts(stocks)
        val proceeds = sumProceeds(stocks)
        return if (gain != 0.0) (proceeds - costs) / costs * 100 else 0.0
    }

    fun sumRealizedGains(stocks: List<Stock>): Double {
        return stocks.sumByDouble {
            val shares = it.shares ?: emptyList()
            calcSaleResult(it, shares).gain
        }
    }

    private fun sumProceeds(stocks: List<Stock>): Double {
        return stocks.sumByDouble {
            val shares = it.shares ?: emptyList()
            calcSaleResult(it, shares).sellTotal
        }
    }

    /**
     * Dividing by total minus gain measures the gain against the value before the gain: a total of
     * 110 with a gain of 10 gives 10 / 100 * 100 = 10.
     */
    fun getDaysGainPercent(stock: Stock, shares: List<Share>): Double {
        return getTotalQuantity(shares)
            .takeIf { it > 0 }
            ?.let {
                val total = calcTotalValue(stock, shares)
                val realized = calcDaysGain(stock, shares)
                (realized / (total - realized)) * 100
            } ?: 0.0
    }

    fun getTotalGainPercent(stock: Stock, shares: List<Share>): Double {
        return getTotalQuantity(shares)
            .takeIf { it > 0 }
            ?.let {
                val total = calcTotalValue(stock, shares)
                val gain = calcTotalGain(stock, shares)
                (gain / (total - gain)) * 100
            } ?: 0.0
    }

    /**
     * Returns 0 early when there is no day's gain, so the division never runs for a flat
     * portfolio.
     */
    fun getDaysGainPercent(stocks: List<Stock>): Double {
        val realized = sumDaysGains(stocks)
            .takeIf { it != 0.0 } ?: return 0.0
        return realized / (sumCurrentValues(stocks) - realized) * 100
    }

    private fun sumCosts(stocks: List<Stock>): Double {
        return stocks.sumByDouble {
            val shares = it.shares ?: emptyList()
            calcSaleResult(it, shares).buyTotal
        }
    }

    /**
     * Market values are divided by this factor: with a rate of 1.2 the factor is 1.2, or 120 for a
     * "GBp" quote, so 600 becomes 5. A missing rate counts as 1.
     */
    fun getCurrencyFactor(stock: Stock): Double {
        return (stock.exchangeRate?.price ?: 1.0).let { factor ->
            when (stock.quote?.currency) {
                "GBp" -> factor * 100
                else -> factor
            }
        }
    }

    fun sumCurrentValues(stocks: List<Stock>): Double {
        return stocks.sumByDouble {
            val shares = it.shares ?: emptyList()
            calcTotalValue(it, shares)
        }
    }

    fun sumDaysGains(stocks: List<Stock>): Double {
        return stocks.sumByDouble {
            val shares = it.shares ?: emptyList()
            calcDaysGain(it, shares)
        }
    }

    /**
     * Only open lots from matchSales count, so shares already sold add nothing to the day's gain.
     */
    fun calcDaysGain(stock: Stock, shares: List<Share>): Double {
        return getTotalQuantity(shares).takeIf { it > 0 }
            ?.let {
                matchSales(shares).sumByDouble { share ->
                    calcShareDaysGain(stock, share)
                } / getCurrencyFactor(stock)
            } ?: 0.0
    }

    /**
     * Each buy in trade date order takes from the earliest sales until its count or the sales run
     * out, charging each side's commission only on the matched count. Buy 10 at 5 and sell 4 at 8
     * with no commission: costs 20, proceeds 32, gain 12, percent 60.
     */
    fun calcSaleResult(stock: Stock, shares: List<Share>): RealizedGain {
        val transactions = shares.map { it.copy() }.sortedBy { it.tradeDate }
        val buys = transactions.filter { it.isBuy }.toMutableList()
        val sales = transactions.filter { it.isSell }.toMutableList()
        var costs = 0.0
        var proceeds = 0.0

        buys.forEach { buy ->
            val iterator = sales.iterator()

            while (iterator.hasNext()) {
                val sale = iterator.next()
                // The matched count is the smaller of the two remaining counts.
                val count = if (buy.count - sale.count >= 0) sale.count else buy.count
                costs += buy.price.times(count) + calcCommission(buy, count)
                proceeds += sale.price.times(count) - calcCommission(sale, count)
                buy.reduceBy(count)
                sale.reduceBy(count)
                // A sale used up is dropped so later buys do not see it, and a buy used up stops
                // the scan.
                if (sale.count == 0.0) iterator.remove()
                if (buy.count == 0.0) break
            }
        }

        val gain = (proceeds / getCurrencyFactor(stock)) - (costs / getCurrencyFactor(stock))
        val gainPercent = if (gain != 0.0) gain / (costs / getCurrencyFactor(stock)) * 100 else 0.0

        return RealizedGain(
            gain = gain,
            percent = gainPercent,
            buyTotal = costs / getCurrencyFactor(stock),
            sellTotal = proceeds / getCurrencyFactor(stock)
        )
    }

    /**
     * A lot traded today gains from its own price to the market price; an older lot gains only the
     * quote's change for the day.
     */
    private fun calcShareDaysGain(stock: Stock, share: Share): Double {
        return if (DateUtils.isToday(share.tradeDate)) calcShareGain(stock, share)
        else share.count * (stock.quote?.regularMarketChange ?: 0.0)
    }

    /**
     * Unrealized gain of one lot: market value minus purchase value minus its commission on the
     * full count.
     */
    private fun calcShareGain(stock: Stock, share: Share): Double {
        return (stock.quote?.regularMarketPrice ?: 0.0).times(share.count)
            .minus(share.price.times(share.count))
            .minus(calcCommission(share))
    }

    /**
     * Percent example: 5 shares at 40 with 1% gives 2.0. Fixed example: 10 over 20 shares gives
     * 2.5 for 5 shares.
     */
    fun calcCommission(share: Share, quantity: Double = share.count): Double {
        // A zero or negative commission yields 0 for either type.
        return if (share.commission > 0) {
            if (share.commissionType == Share.CommissionType.PERCENT)
                quantity * share.price * (share.commission / 100.0)
            else
                return (quantity * (share.commission / share.count))
        } else 0.0
    }

    /**
     * Takes count off a matched copy. A fixed commission shrinks with it, so the rest of the trade
     * keeps its own part: buy 10 with 10, sold as 4 + 6, is charged 4 + 6.
     */
    private fun Share.reduceBy(matched: Double) {
        if (commissionType == Share.CommissionType.VALUE) commission -= calcCommission(this, matched)
        count -= matched
    }

    /**
     * Same shape as the day's percent: the summed gain over the current value without that gain.
     */
    fun getTotalGainPercent(stocks: List<Stock>): Double {
        val sum = sumTotalGains(stocks).takeIf { it != 0.0 } ?: return 0.0
        return sum / (sumCurrentValues(stocks) - sum) * 100
    }

    fun sumTotalGains(stocks: List<Stock>): Double {
        return stocks.sumByDouble {
            val shares = it.shares ?: emptyList()
            calcTotalGain(it, shares)
        }
    }

    fun calcTotalGain(stock: Stock, shares: List<Share>): Double {
        return getTotalQuantity(shares)
            .takeIf { it > 0 }
            ?.let {
                matchSales(shares).map {
                    calcShareGain(stock, it)
                }.sum() / getCurrencyFactor(stock)
            } ?: 0.0
    }

    /**
     * Each dividend is paid on the quantity held on or before its date; a symbol with no matching
     * stock gets an empty trade list, so it adds 0.
     */
    fun sumDividends(stocks: List<Stock>, dividends: List<Dividend>): Double {
        return dividends.sumByDouble {
            val stock = stocks.firstOrNull { stock -> stock.symbol == it.symbol }
            getTotalQuantityUntil(stock?.shares ?: emptyList(), it.date) * it.amount /
                    if (stock != null) getCurrencyFactor(stock) else 1.0
        }
    }

    fun getDividendIncome(stock: Stock, dividends: List<Dividend>): Double {
        return dividends.sumByDouble {
            getTotalQuantityUntil(stock.shares ?: emptyList(), it.date) * it.amount / getCurrencyFactor(stock)
        }
    }

    /**
     * Returns copies of the buy trades that remain after the sell trades
     * have been matched against them in trade date order.
     */
    fun matchSales(shares: List<Share>): MutableList<Share> {
        // Here each sale walks the buys from the oldest, taking from each lot until the sale is
        // used up; an emptied lot is removed, so only partly or wholly unsold lots are returned.
        val transactions = shares.map { it.copy() }.sortedBy { it.tradeDate }
        val buys = transactions.filter { it.isBuy }.toMutableList()
        val sales = transactions.filter { it.isSell }.toMutableList()

        sales.forEach { sale ->
            val iterator = buys.iterator()

            while (iterator.hasNext()) {
                val buy = iterator.next()
                val count = if (buy.count - sale.count > 0) sale.count else buy.count
                buy.reduceBy(count)
                // Only the count of a sale is lowered; its commission is not needed after
                // matching.
                sale.count -= count
                if (buy.count == 0.0) iterator.remove()
            }
        }

        return buys
    }

    /**
     * Walks the trades in date order with a running signed total and reports the first sale that
     * drives it below zero: buy 5 then sell 7 gives -2, so true.
     */
    fun hasOversell(shares: List<Share>): Boolean {
        var sum = 0.0
        shares.sortedBy { it.tradeDate }.forEach { share ->
            sum += share.signedCount
            if (share.isSell && sum < 0) return true
        }
        return false
    }

    fun sumSoldQuantity(shares: List<Share>): Double = shares.filter { it.isSell }.sumByDouble { it.count }

    fun sumBoughtQuantity(shares: List<Share>): Double = shares.filter { it.isBuy }.sumByDouble { it.count }

    /**
     * Sales carry a negative signed count, so this is the net position, not the number of trades.
     */
    fun getTotalQuantity(shares: List<Share>): Double {
        return shares.sumByDouble { it.signedCount }
    }

    /**
     * The cutoff date is inclusive.
     */
    fun getTotalQuantityUntil(shares: List<Share>, date: Long): Double {
        return getTotalQuantity(shares.filter { it.tradeDate <= date })
    }

    /**
     * Running net quantity through the given trade, counting that trade itself; a share whose id
     * is not in the list throws IllegalArgumentException.
     */
    fun quantityUntil(share: Share, shares: List<Share>): Double {
        var sum = 0.0
        shares.sortedBy { it.tradeDate }.forEach {
            sum += it.signedCount
            if (it.id == share.id) return sum
        }
        throw IllegalArgumentException("Cannot find share with id:${share.id}.")
    }
}
