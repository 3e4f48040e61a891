/*
 * One point of a price series: a date-time string and a value.
 */
package com.solderex.stocks.api.bloomberg.response.chart

data class Price(
    var dateTime: String?,
    var value: Double?
)
