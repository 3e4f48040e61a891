/*
 * Holds one price snapshot for a quoted symbol: trading volumes, market cap, currency and exchange
 * details, and regular-market and post-market price figures. Price and volume figures use the
 * FormattedDouble or FormattedLong wrappers, while the times, exchange delay and max age are plain
 * Long values.
 */
package com.solderex.stocks.api.yahoo.response.statistics

import com.solderex.stocks.api.yahoo.response.profile.FormattedDouble
import com.solderex.stocks.api.yahoo.response.profile.FormattedLong

/**
 * Every property is nullable, so an instance can hold any subset of these values with the rest
 * left null. All properties are private, yet the data-class equals, hashCode and toString still
 * cover every one of them, so two Price objects are equal only when all fields match.
 */
data class Price(
    private val averageDailyVolume10Day: FormattedLong?,
    private val averageDailyVolume3Month: FormattedLong?,
    private val currency: String?,
    private val currencySymbol: String?,
    private val exchange: String?,
    private val exchangeDataDelayedBy: Long?,
    private val exchangeName: String?,
    private val fromCurrency: String?,
    private val lastMarket: String?,
    private val longName: String?,
    private val marketCap: FormattedLong?,
    private val marketState: String?,
    private val maxAge: Long?,
    private val postMarketChange: FormattedDouble?,
    private val postMarketChangePercent: FormattedDouble?,
    private val postMarketPrice: FormattedDouble?,
    private val postMarketSource: String?,
    private val postMarketTime: Long?,
    private val preMarketSource: String?,
    private val priceHint: FormattedLong?,
    private val quoteSourceName: String?,
    private val quoteType: String?,
    private val regularMarketChange: FormattedDouble?,
    private val regularMarketChangePercent: FormattedDouble?,
    private val regularMarketDayHigh: FormattedDouble?,
    private val regularMarketDayLow: FormattedDouble?,
    private val regularMarketOpen: FormattedDouble?,
    private val regularMarketPreviousClose: FormattedDouble?,
    private val regularMarketPrice: FormattedDouble?,
    private val regularMarketSource: String?,
    private val regularMarketTime: Long?,
    private val regularMarketVolume: FormattedLong?,
    private val shortName: String?,
    private val symbol: String?,
    private val toCurrency: String?,
    private val underlyingSymbol: String?
)
