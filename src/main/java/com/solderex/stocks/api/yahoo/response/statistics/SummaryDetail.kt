/*
 * Holds one security's summary quote and statistics values as an immutable record. Every property
 * is nullable, so any value that is absent can be stored as null instead of failing construction.
 * Prices, ratios and yields use FormattedDouble, while whole-number values such as volumes, bid
 * and ask sizes, market cap, price hint and ex-dividend date use FormattedLong. The currency and
 * market names stay plain strings, maxAge is a raw Long and tradeable is a Boolean.
 */
package com.solderex.stocks.api.yahoo.response.statistics

import com.solderex.stocks.api.yahoo.response.profile.FormattedDouble
import com.solderex.stocks.api.yahoo.response.profile.FormattedLong

/**
 * No parameter has a default value, so a direct constructor call must pass all 41 arguments, using
 * null for missing ones. As a data class, equality, hashCode, copy and the componentN functions
 * cover every one of these properties.
 */
data class SummaryDetail(
        val algorithm: String?,
        val ask: FormattedDouble?,
        val askSize: FormattedLong?,
        val averageDailyVolume10Day: FormattedLong?,
        val averageVolume: FormattedLong?,
        val averageVolume10days: FormattedLong?,
        val beta: FormattedDouble?,
        val bid: FormattedDouble?,
        val bidSize: FormattedLong?,
        val currency: String?,
        val dayHigh: FormattedDouble?,
        val dayLow: FormattedDouble?,
        val dividendRate: FormattedDouble?,
        val dividendYield: FormattedDouble?,
        val exDividendDate: FormattedLong?,
        val fiftyDayAverage: FormattedDouble?,
        val fiftyTwoWeekHigh: FormattedDouble?,
        val fiftyTwoWeekLow: FormattedDouble?,
        val fiveYearAvgDividendYield: FormattedDouble?,
        val forwardPE: FormattedDouble?,
        val fromCurrency: String?,
        val lastMarket: String?,
        val marketCap: FormattedLong?,
        val maxAge: Long?,
        val open: FormattedDouble?,
        val payoutRatio: FormattedDouble?,
        val previousClose: FormattedDouble?,
        val priceHint: FormattedLong?,
        val priceToSalesTrailing12Months: FormattedDouble?,
        val regularMarketDayHigh: FormattedDouble?,
        val regularMarketDayLow: FormattedDouble?,
        val regularMarketOpen: FormattedDouble?,
        val regularMarketPreviousClose: FormattedDouble?,
        val regularMarketVolume: FormattedLong?,
        val toCurrency: String?,
        val tradeable: Boolean?,
        val trailingAnnualDividendRate: FormattedDouble?,
        val trailingAnnualDividendYield: FormattedDouble?,
        val trailingPE: FormattedDouble?,
        val twoHundredDayAverage: FormattedDouble?,
        val volume: FormattedLong?
)
