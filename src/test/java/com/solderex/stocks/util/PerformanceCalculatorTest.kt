/*
 * Checks PerformanceCalculator's gain rules on hand-built stocks, with no database involved. Sales
 * are matched to the oldest buys first, amounts are converted to the portfolio currency through
 * the quote's currency and exchange rate, and commissions are shared out per share across partial
 * matches. Trades are passed newest first, so matching oldest first depends on ordering by date
 * and not by list position.
 */
package com.solderex.stocks.util

import com.solderex.stocks.model.ExchangeRate
import com.solderex.stocks.model.Quote
import com.solderex.stocks.model.Share
import com.solderex.stocks.model.Stock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Gain rules of the trades: lot matching, currency factor, commissions. */
@RunWith(RobolectricTestRunner::class)
class PerformanceCalculatorTest {

    private val day = 86_400_000L

    /**
     * date is a day number. It is used as the share id and, multiplied by day in ms, as the
     * timestamp. The commission type is stored by its ordinal.
     */
    private fun trade(type: Share.Type, count: Double, price: Double, date: Long, commission: Double = 0.0,
                      percent: Boolean = false) =
        Share(date, 1, type.ordinal, count, price, date * day, commission,
            (if (percent) Share.CommissionType.PERCENT else Share.CommissionType.VALUE).ordinal)

    /**
     * Always stock id 1. When a rate is given, the exchange rate is the EUR→GBP pair at that rate;
     * otherwise none is set.
     */
    private fun stock(price: Double, vararg shares: Share, currency: String = "USD", rate: Double? = null) =
        Stock(id = 1, symbol = "X", shares = shares.toList(),
            quote = Quote(regularMarketPrice = price, currency = currency),
            exchangeRate = rate?.let { ExchangeRate("EUR" to "GBP", it) })

    @Test
    fun salesMatchOldestBuysFirstInPortfolioCurrency() {
        // GBp lots in a EUR portfolio (0.8 GBP per EUR): the factor is 80.
        val sell = trade(Share.Type.SELL, 15.0, 1500.0, 3)
        val stock = stock(1400.0, sell, trade(Share.Type.BUY, 10.0, 1200.0, 2), trade(Share.Type.BUY, 10.0, 1000.0, 1),
            currency = "GBp", rate = 0.8)
        val shares = stock.shares!!

        // 10 at 1000 and 5 at 1200 are sold at 1500.
        assertEquals(RealizedGain(81.25, 40.625, 200.0, 281.25), PerformanceCalculator.calcSaleResult(stock, shares))
        // Cost is 10 × 1000 + 5 × 1200 = 16,000 GBp and proceeds are 15 × 1500 = 22,500. The 6,500
        // gain / 80 = 81.25, and 6,500 / 16,000 = 40.625%; the totals are 16,000 / 80 = 200 and
        // 22,500 / 80 = 281.25.
        assertEquals(40.625, PerformanceCalculator.getRealizedGainPercent(listOf(stock)), 1e-9)
        // 5 at 1200 stay open, worth 1400.
        assertEquals(listOf(5.0 to 1200.0), PerformanceCalculator.matchSales(shares).map { it.count to it.price })
        // The open gain is 5 × (1400 − 1200) = 1,000 GBp / 80 = 12.5, and the value is 5 × 1400 =
        // 7,000 / 80 = 87.5.
        assertEquals(12.5, PerformanceCalculator.calcTotalGain(stock, shares), 1e-9)
        assertEquals(87.5, PerformanceCalculator.calcTotalValue(stock, shares), 1e-9)
        // The sell's own count is still 15 after matching.
        assertEquals(15.0, sell.count, 0.0)
        assertFalse(PerformanceCalculator.hasOversell(shares))

        // Selling 10 more goes short: flagged, and no open gain is shown.
        val short = shares + trade(Share.Type.SELL, 10.0, 1500.0, 4)
        // 20 bought and 25 sold leaves −5 held.
        assertTrue(PerformanceCalculator.hasOversell(short))
        assertEquals(0.0, PerformanceCalculator.calcTotalGain(stock, short), 0.0)
        assertEquals(-5.0, PerformanceCalculator.getTotalQuantity(short), 0.0)
    }

    @Test
    fun fixedCommissionIsChargedInProportionOverPartialMatches() {
        // Buy 10 at 100 for 10, sold as 4 at 120 and 6 at 130: the buy side costs 1000 + 10.
        val buy = trade(Share.Type.BUY, 10.0, 100.0, 1, commission = 10.0)
        val twoSales = stock(110.0, buy, trade(Share.Type.SELL, 4.0, 120.0, 2), trade(Share.Type.SELL, 6.0, 130.0, 3))
        // Proceeds are 480 + 780 = 1,260. The cost is 1,000 plus the whole 10 commission, since
        // all 10 shares are sold, so the gain is 250.
        assertEquals(RealizedGain(250.0, 250.0 / 1010 * 100, 1010.0, 1260.0),
            PerformanceCalculator.calcSaleResult(twoSales, twoSales.shares!!))

        // Sold 4: the sale carries 4 of the commission, the 6 still held carry 6.
        val oneSale = stock(110.0, buy, trade(Share.Type.SELL, 4.0, 120.0, 2))
        // The cost is 4 × 100 plus 4/10 of the 10 commission, which is 404.
        assertEquals(404.0, PerformanceCalculator.calcSaleResult(oneSale, oneSale.shares!!).buyTotal, 1e-9)
        // The 6 held at 110 are worth 660, less 600 + 6 of commission, which leaves 54.
        assertEquals(54.0, PerformanceCalculator.calcTotalGain(oneSale, oneSale.shares!!), 1e-9)

        // A sale of 10 for 10 split over buys of 4 and 6 nets 1200 - 10; a 1% commission is per share anyway.
        val split = stock(110.0, trade(Share.Type.BUY, 4.0, 100.0, 1, 1.0, percent = true),
            trade(Share.Type.BUY, 6.0, 100.0, 2, 1.0, percent = true), trade(Share.Type.SELL, 10.0, 120.0, 3, 10.0))
        // At 1%, the buys cost 400 + 4 and 600 + 6. The sale's 10 commission cuts the 1,200
        // proceeds to 1,190, so the gain is 180.
        assertEquals(RealizedGain(180.0, 180.0 / 1010 * 100, 1010.0, 1190.0),
            PerformanceCalculator.calcSaleResult(split, split.shares!!))
    }
}
