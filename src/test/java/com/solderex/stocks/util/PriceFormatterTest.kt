/*
 * Pins PriceFormatter's output text: prices with thousands separators, two decimals, a sign only
 * when nonzero under the flags shown, and N/A for null; percents rounded half up; large numbers
 * scaled with a suffix.
 */
package com.solderex.stocks.util

import org.junit.Assert.assertEquals
import org.junit.Test

class PriceFormatterTest {

    @Test
    fun signedPricesShowTheirSignAndZeroShowsNone() {
        assertEquals("+1,234.50", PriceFormatter.formatPrice(1234.5, true, true))
        assertEquals("-0.25", PriceFormatter.formatPrice(-0.25, true, true))
        assertEquals("0.00", PriceFormatter.formatPrice(0.0, true, true))
        assertEquals("N/A", PriceFormatter.formatPrice(null, true, false))
    }

    @Test
    fun percentRoundsHalfUpToTwoDecimals() {
        // 1.125 is exactly representable, so it sits on the half and rounds up to 1.13, where
        // half-even rounding would give 1.12.
        assertEquals("+1.13%", PriceFormatter.formatPercent(1.125, true))
        assertEquals("-2.50%", PriceFormatter.formatPercent(-2.5, true))
    }

    @Test
    fun compactNumbersTakeThePowerOfThousandSuffix() {
        assertEquals("999.00", PriceFormatter.formatCompact(999.0))
        assertEquals("1.50 M", PriceFormatter.formatCompact(1_500_000.0))
        assertEquals("2.00 B", PriceFormatter.formatCompact(2e9))
    }
}
