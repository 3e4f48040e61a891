/*
 * One volume point: a date-time string and a Double value, either of which may be null.
 */
package com.solderex.stocks.api.bloomberg.response.chart

data class Volume(
    var dateTime: String?,
    var value: Double?
)
