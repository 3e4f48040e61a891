/*
 * Groups five optional analysis sections in one value; any section may be null, so each needs
 * checking before use.
 */
package com.solderex.stocks.api.yahoo.response.analysis

data class Result(
    val earningsHistory: EarningsHistory? = null,
    val earningsTrend: EarningsTrend? = null,
    val financialData: FinancialData? = null,
    val recommendationTrend: RecommendationTrend? = null,
    val upgradeDowngradeHistory: UpgradeDowngradeHistory? = null
)
