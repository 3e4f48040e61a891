/*
 * Turns numbers into US-locale display strings: prices with a caller-chosen number of decimals and
 * an optional plus sign, two-decimal percentages, and compact values with K, M or B style
 * suffixes. A new formatter is built on every call, so calls share no state. formatPercent goes
 * through the private two-decimal formatter, and formatCompact hands values below 1000 to
 * formatPrice. The nullable entry points return "N/A" for null.
 */
package com.solderex.stocks.util

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.pow

object PriceFormatter {

    /**
     * Grouping and both fraction limits come from the caller and override the ## in the pattern.
     * For example, 1234.5 with max 2, min 2 and grouping gives "1,234.50".
     */
    fun formatWithDigits(
        number: Double,
        maxFractionDigits: Int,
        minFractionDigits: Int,
        isGroupingUsed: Boolean
    ): String {
        val formatter = DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.US))
        formatter.isGroupingUsed = isGroupingUsed
        formatter.maximumFractionDigits = maxFractionDigits
        formatter.minimumFractionDigits = minFractionDigits
        return formatter.format(number)
    }

    /**
     * Prints between two and digits decimals, so 1234.5678 with grouping and sign gives
     * "+1,234.5678", and 3.0 gives "3.00".
     */
    fun formatPrice(
        price: Double?,
        isGroupingUsed: Boolean,
        isSigned: Boolean,
        digits: Int = 5
    ): String {
        if (price == null) return "N/A"
        // The ;-# subpattern only supplies the minus prefix for negatives, while digits and
        // grouping still come from the first subpattern.
        val pattern = if (isSigned) {
            "+#,###.##;-#"
        } else {
            "#,###.##"
        }
        // An exact zero would print as "+0.00", so after formatting the plus is removed for zero
        // only.
        return DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).apply {
            this.isGroupingUsed = isGroupingUsed
            maximumFractionDigits = digits
            minimumFractionDigits = 2
        }.format(price).let { if (isSigned && price == .0) it.replace("+", "") else it }
    }

    /**
     * Always exactly two decimals with HALF_UP rounding and no grouping. Unlike formatPrice, zero
     * keeps its plus sign: 0.0 signed gives "+0.00".
     */
    private fun formatSignedValue(value: Double, isSigned: Boolean): String {
        val pattern = if (isSigned) {
            "+#,###.##;-#"
        } else {
            "#,###.##"
        }
        return DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).apply {
            isGroupingUsed = false
            roundingMode = RoundingMode.HALF_UP
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }.format(value)
    }

    /**
     * For example, -1.234 signed gives "-1.23%".
     */
    fun formatPercent(percent: Double?, isSigned: Boolean): String {
        return if (percent == null) "N/A" else formatSignedValue(percent, isSigned) + "%"
    }

    fun formatCompact(number: Double?): String {
        if (number == null) return "N/A"
        // Values below 1000, negatives included, get no suffix and use formatPrice with grouping
        // and no sign.
        return if (number < 1000) {
            formatPrice(number, true, false)
        } else {
            // exp counts whole powers of 1000: 1,500,000 gives a log base 1000 of about 2.06, so
            // exp is 2, the suffix is M and the result is "1.50 M".
            val exp = (Math.log(number) / Math.log(1000.0)).toInt()
            // Only eight suffix letters exist, so any exponent past 8 returns "N/A".
            if (exp > 8) {
                "N/A"
            } else {
                val suffix = "KMBTPEZY"[exp - 1]
                String.format(
                    Locale.US, "%,.2f %c",
                    number / 1000.0.pow(exp.toDouble()), suffix
                )
            }
        }
    }
}
