/*
 * Builds day-aligned millisecond ranges in the default time zone: each method truncates the
 * current time to local midnight, then steps whole calendar days to get a start and an end. Ends
 * fall on a midnight, so at 14:35 on the 5th today runs from midnight of the 5th to midnight of
 * the 6th, where tomorrow starts. Calendar day steps make a range across a daylight-saving change
 * 23 or 25 hours long.
 */
package com.solderex.stocks.util

import java.util.Calendar
import java.util.GregorianCalendar

object DateRanges {

    class TimeRange(val startMillis: Long, val endMillis: Long)

    /**
     * Mutates the given calendar in place; callers ignore the returned reference and keep using
     * their own.
     */
    private fun truncateToDay(calendar: Calendar): Calendar {
        return calendar.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    fun getTodayRange(): TimeRange {
        val currentTime = GregorianCalendar()
        truncateToDay(currentTime)

        val startMillis = currentTime.timeInMillis
        currentTime.add(Calendar.DAY_OF_MONTH, 1)
        val endMillis = currentTime.timeInMillis

        return TimeRange(startMillis, endMillis)
    }

    fun getTomorrowRange(): TimeRange {
        val currentTime = GregorianCalendar()
        truncateToDay(currentTime)

        currentTime.add(Calendar.DAY_OF_MONTH, 1)
        val startMillis = currentTime.timeInMillis
        currentTime.add(Calendar.DAY_OF_MONTH, 1)
        val endMillis = currentTime.timeInMillis

        return TimeRange(startMillis, endMillis)
    }
    fun getYesterdayRange(): TimeRange {
        val currentTime = GregorianCalendar()
        truncateToDay(currentTime)

        currentTime.add(Calendar.DAY_OF_MONTH, -1)
        val startMillis = currentTime.timeInMillis
        currentTime.add(Calendar.DAY_OF_MONTH, 1)
        val endMillis = currentTime.timeInMillis

        return TimeRange(startMillis, endMillis)
    }

    fun getNextTenDaysRange(): TimeRange {
        val currentTime = GregorianCalendar()
        truncateToDay(currentTime)

        val startMillis = currentTime.timeInMillis
        currentTime.add(Calendar.DAY_OF_MONTH, 10)
        val endMillis = currentTime.timeInMillis

        return TimeRange(startMillis, endMillis)
    }
}
