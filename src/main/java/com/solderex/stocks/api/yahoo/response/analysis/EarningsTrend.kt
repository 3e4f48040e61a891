/*
 * Models an earnings trend response as immutable nested data classes. The top-level list holds one
 * Trend per period, and each Trend groups earnings estimates, EPS revisions, EPS trend and revenue
 * estimates. Every property is nullable with no default, so readers must null-check each level
 * before using a value.
 */
package com.solderex.stocks.api.yahoo.response.analysis

import com.solderex.stocks.api.yahoo.response.profile.FormattedDouble
import com.solderex.stocks.api.yahoo.response.profile.FormattedLong

data class EarningsTrend(
    val maxAge: Long?,
    val trend: List<Trend>?
) {

    /**
     * period and endDate stay raw strings, so callers must parse them themselves.
     */
    data class Trend(
        val earningsEstimate: EarningsEstimate?,
        val endDate: String?,
        val epsRevisions: EpsRevisions?,
        val epsTrend: EpsTrend?,
        val growth: FormattedDouble?,
        val maxAge: Long?,
        val period: String?,
        val revenueEstimate: RevenueEstimate?
    ) {

        data class EarningsEstimate(
            val avg: FormattedDouble?,
            val growth: FormattedDouble?,
            val high: FormattedDouble?,
            val low: FormattedDouble?,
            val numberOfAnalysts: FormattedLong?,
            val yearAgoEps: FormattedDouble?
        )

        /**
         * Only upward revisions carry a 7-day window, while downward ones have 30 and 90 days.
         */
        data class EpsRevisions(
            val downLast30days: FormattedLong?,
            val downLast90days: FormattedLong?,
            val upLast30days: FormattedLong?,
            val upLast7days: FormattedLong?
        )

        // Property names match the JSON keys, which start with digits
        data class EpsTrend(
            val `30daysAgo`: FormattedDouble?,
            val `60daysAgo`: FormattedDouble?,
            val `7daysAgo`: FormattedDouble?,
            val `90daysAgo`: FormattedDouble?,
            val current: FormattedDouble?
        )

        /**
         * Revenue amounts use FormattedLong, unlike the FormattedDouble figures in
         * EarningsEstimate, while growth stays FormattedDouble.
         */
        data class RevenueEstimate(
            val avg: FormattedLong?,
            val growth: FormattedDouble?,
            val high: FormattedLong?,
            val low: FormattedLong?,
            val numberOfAnalysts: FormattedLong?,
            val yearAgoRevenue: FormattedLong?
        )
    }
}
