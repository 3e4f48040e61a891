/*
 * Fetches economic calendar events in a single request and sorts them into yesterday, today,
 * tomorrow and week buckets. fetchEvents joins the countries' currencies into a comma-separated
 * list. It requests everything from the start of yesterday to the end of the week range and orders
 * the reply by event time. It then tests each event against every range.
 */
package com.solderex.stocks.calendar

import com.google.gson.internal.bind.util.ISO8601Utils
import com.solderex.stocks.api.trading_view.response.calendar.Event
import com.solderex.stocks.model.Country
import com.solderex.stocks.model.calendar.CalendarImportance
import com.solderex.stocks.model.calendar.CalendarRange
import com.solderex.stocks.api.trading_view.CalendarApi
import com.solderex.stocks.util.DateRanges
import java.util.Date

class CalendarRepository(
    private val tradingViewService: CalendarApi,
) : CalendarEventSource {

    /**
     * Sorts by dateMillis in ascending order, and compareValues places null events and null times
     * before any real time. Because the list is sorted before it is split into ranges, each
     * range's list also ends up in time order.
     */
    class EventTimeComparator : Comparator<Event?> {
        override fun compare(a: Event?, b: Event?): Int {
            return compareValues(a?.dateMillis, b?.dateMillis)
        }
    }

    override fun fetchEvents(
        importance: CalendarImportance,
        countries: List<Country>
    ): Map<CalendarRange, List<Event>> {
        val countriesString = StringBuilder()
        countries.forEach { country -> countriesString.append("${country.currency},") }
        // Removes the trailing comma, so USD,EUR, becomes USD,EUR. With no countries nothing was
        // appended, so the check leaves the builder untouched.
        if (countriesString.endsWith(",")) countriesString.setLength(countriesString.length - 1)
        val result = mutableMapOf<CalendarRange, MutableList<Event>>()
        // Seeds every range with an empty list, so each key is present in the result even when the
        // reply is empty or null.
        CalendarRange.values().forEach { range -> result[range] = mutableListOf() }
        val yesterday = DateRanges.getYesterdayRange()
        val today = DateRanges.getTodayRange()
        val tomorrow = DateRanges.getTomorrowRange()
        val week = DateRanges.getNextTenDaysRange()
        // One request covers everything from the start of yesterday to the end of the week range.
        val combinedRange = DateRanges.TimeRange(
            startMillis = yesterday.startMillis,
            endMillis = week.endMillis
        )
        // execute() runs the call synchronously on the calling thread. A missing body or result
        // leaves events null, so every list stays empty.
        val events = tradingViewService.getEvents(
            from = ISO8601Utils.format(Date(combinedRange.startMillis)),
            to = ISO8601Utils.format(Date(combinedRange.endMillis)),
            minImportance = importance.value,
            currencies = countriesString.toString(),
        )
            .execute()
            .body()
            ?.result
            ?.sortedWith(EventTimeComparator())
        events?.forEach { event ->
            if (event == null) return@forEach
            // An event with no time cannot be placed in any range, so it is skipped.
            val eventMillis = event.dateMillis ?: return@forEach
            // The checks are independent, not else-if, so an event lands in every range that
            // contains it. Ranges include their start and exclude their end (the next midnight).
            if (eventMillis in tomorrow.startMillis until tomorrow.endMillis) {
                result[CalendarRange.TOMORROW]?.add(event)
            }
            if (eventMillis in today.startMillis until today.endMillis) {
                result[CalendarRange.TODAY]?.add(event)
            }
            if (eventMillis in yesterday.startMillis until yesterday.endMillis) {
                result[CalendarRange.YESTERDAY]?.add(event)
            }
            if (eventMillis in week.startMillis until week.endMillis) {
                result[CalendarRange.WEEK]?.add(event)
            }
        }
        return result
    }
}
