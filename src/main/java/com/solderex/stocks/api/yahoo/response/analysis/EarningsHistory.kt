/*
 * Holds a nullable list of per-period earnings records plus a maxAge value; the numeric figures
 * come wrapped as FormattedDouble or FormattedLong.
 */
package com.solderex.stocks.api.yahoo.response.analysis

import com.solderex.stocks.api.yahoo.response.profile.FormattedDouble
import com.solderex.stocks.api.yahoo.response.profile.FormattedLong

data class EarningsHistory(
        val history: List<History>?,
        val maxAge: Long?
) {
    /**
     * One period's entry: actual and estimated EPS, their difference, and the surprise percentage.
     */
    data class History(
            val epsActual: FormattedDouble?,
            val epsDifference: FormattedDouble?,
            val epsEstimate: FormattedDouble?,
            val maxAge: Long?,
            val period: String?,
            val quarter: FormattedLong?,
            val surprisePercent: FormattedDouble?
    )
}
