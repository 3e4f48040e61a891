/*
 * Groups key statistics, financial data, price and summary detail; only summaryDetail is publicly
 * readable.
 */
package com.solderex.stocks.api.yahoo.response.statistics

import com.solderex.stocks.api.yahoo.response.analysis.FinancialData

data class Result(
    private val defaultKeyStatistics: DefaultKeyStatistics?,
    private val financialData: FinancialData?,
    private val price: Price?,
    val summaryDetail: SummaryDetail?
)
