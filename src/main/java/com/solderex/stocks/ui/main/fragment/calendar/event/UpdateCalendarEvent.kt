/*
 * Carries one step of a calendar load: START with a spinner flag, SUCCESS with events per range,
 * or FAILED.
 */
package com.solderex.stocks.ui.main.fragment.calendar.event

import com.solderex.stocks.api.trading_view.response.calendar.Event
import com.solderex.stocks.model.calendar.CalendarRange

data class UpdateCalendarEvent(val status: Status,
                               val calendar: Map<CalendarRange, List<Event>>?,
                               val showLoading: Boolean) {

    enum class Status {
        START, SUCCESS, FAILED
    }
}
