/*
 * Wraps a nullable list of calendar events together with a nullable status string.
 */
package com.solderex.stocks.api.trading_view.response.calendar

data class CalendarResponse(
        val result: List<Event>?,
        val status: String?
)
