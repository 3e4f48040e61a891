/*
 * Groups key statistics for one security, with every property nullable so that an absent value
 * stays null. Numeric figures are wrapped in FormattedDouble or FormattedLong from the profile
 * package. The fields category, fundFamily, lastSplitFactor and legalType are plain strings, and
 * maxAge is a bare Long.
 */
package com.solderex.stocks.api.yahoo.response.statistics

import com.solderex.stocks.api.yahoo.response.profile.FormattedDouble
import com.solderex.stocks.api.yahoo.response.profile.FormattedLong

/**
 * The property 52WeekChange needs backticks because a Kotlin identifier cannot begin with a digit.
 * Date-like fields such as lastDividendDate, lastSplitDate and mostRecentQuarter are typed as
 * FormattedLong, not as a date type.
 */
data class DefaultKeyStatistics(
    val `52WeekChange`: FormattedDouble?,
    val SandP52WeekChange: FormattedDouble?,
    val beta: FormattedDouble?,
    val bookValue: FormattedDouble?,
    val category: String?,
    val dateShortInterest: FormattedLong?,
    val earningsQuarterlyGrowth: FormattedDouble?,
    val enterpriseToEbitda: FormattedDouble?,
    val enterpriseToRevenue: FormattedDouble?,
    val enterpriseValue: FormattedLong?,
    val floatShares: FormattedLong?,
    val forwardEps: FormattedDouble?,
    val forwardPE: FormattedDouble?,
    val fundFamily: String?,
    val heldPercentInsiders: FormattedDouble?,
    val heldPercentInstitutions: FormattedDouble?,
    val lastDividendDate: FormattedLong?,
    val lastDividendValue: FormattedDouble?,
    val lastFiscalYearEnd: FormattedLong?,
    val lastSplitDate: FormattedLong?,
    val lastSplitFactor: String?,
    val legalType: String?,
    val maxAge: Long?,
    val mostRecentQuarter: FormattedLong?,
    val netIncomeToCommon: FormattedLong?,
    val nextFiscalYearEnd: FormattedLong?,
    val pegRatio: FormattedDouble?,
    val priceHint: FormattedLong?,
    val priceToBook: FormattedDouble?,
    val profitMargins: FormattedDouble?,
    val sharesOutstanding: FormattedLong?,
    val sharesPercentSharesOut: FormattedDouble?,
    val sharesShort: FormattedLong?,
    val sharesShortPreviousMonthDate: FormattedLong?,
    val sharesShortPriorMonth: FormattedLong?,
    val shortPercentOfFloat: FormattedDouble?,
    val shortRatio: FormattedDouble?,
    val trailingEps: FormattedDouble?
)
