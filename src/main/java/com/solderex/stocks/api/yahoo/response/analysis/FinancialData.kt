/*
 * Holds one flat snapshot of a company's financial figures as a single immutable data class with
 * no behaviour. The figures include prices, price targets, margins, ratios, cash flow, debt and
 * the analyst recommendation. Every property is nullable, so each read needs its own null check.
 */
package com.solderex.stocks.api.yahoo.response.analysis

import com.solderex.stocks.api.yahoo.response.profile.FormattedDouble
import com.solderex.stocks.api.yahoo.response.profile.FormattedLong

/**
 * Money totals such as ebitda, totalCash and totalRevenue use FormattedLong, while ratios,
 * margins, prices and per-share values use FormattedDouble. financialCurrency and
 * recommendationKey stay plain strings, and maxAge is a bare Long.
 */
data class FinancialData(
    val currentPrice: FormattedDouble?,
    val currentRatio: FormattedDouble?,
    val debtToEquity: FormattedDouble?,
    val earningsGrowth: FormattedDouble?,
    val ebitda: FormattedLong?,
    val ebitdaMargins: FormattedDouble?,
    val financialCurrency: String?,
    val freeCashflow: FormattedLong?,
    val grossMargins: FormattedDouble?,
    val grossProfits: FormattedLong?,
    val maxAge: Long?,
    val numberOfAnalystOpinions: FormattedLong?,
    val operatingCashflow: FormattedLong?,
    val operatingMargins: FormattedDouble?,
    val profitMargins: FormattedDouble?,
    val quickRatio: FormattedDouble?,
    val recommendationKey: String?,
    val recommendationMean: FormattedDouble?,
    val returnOnAssets: FormattedDouble?,
    val returnOnEquity: FormattedDouble?,
    val revenueGrowth: FormattedDouble?,
    val revenuePerShare: FormattedDouble?,
    val targetHighPrice: FormattedDouble?,
    val targetLowPrice: FormattedDouble?,
    val targetMeanPrice: FormattedDouble?,
    val targetMedianPrice: FormattedDouble?,
    val totalCash: FormattedLong?,
    val totalCashPerShare: FormattedDouble?,
    val totalDebt: FormattedLong?,
    val totalRevenue: FormattedLong?
)
