/*
 * Declares a source of calendar events that filters by minimum importance and by country, and
 * groups the results by calendar range.
 */
package com.solderex.stocks.calendar

import com.solderex.stocks.api.trading_view.response.calendar.Event
import com.solderex.stocks.model.Country
import com.solderex.stocks.model.calendar.CalendarImportance
import com.solderex.stocks.model.calendar.CalendarRange

interface CalendarEventSource {
    fun fetchEvents(
        importance: CalendarImportance,
        countries: List<Country>
    ): Map<CalendarRange, List<Event>>
}
