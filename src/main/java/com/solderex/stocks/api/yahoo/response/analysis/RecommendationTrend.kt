/*
 * Holds recommendation counts per period plus a maxAge; every property is nullable with a null
 * default.
 */
package com.solderex.stocks.api.yahoo.response.analysis

data class RecommendationTrend(
    val maxAge: Long? = null,
    val trend: List<Trend?>? = null
) {
    /**
     * One period's counts, from strongBuy through strongSell, with period kept as a string.
     */
    data class Trend(
        val buy: Long? = null,
        val hold: Long? = null,
        val period: String? = null,
        val sell: Long? = null,
        val strongBuy: Long? = null,
        val strongSell: Long? = null
    )
}
