package com.solderex.stocks.util

import java.util.Calendar

object TimeUtils {

    /**
     * Returns [Boolean] that is true if current time is past given [timeInMillis]
     */
    fun isPast(timeInMillis: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        // Strictly greater, so a time equal to now is not yet past.
        return currentTime > timeInMillis
    }

    /**
     * Returns [Boolean] that is true if current day is the same as the one in the given [timeInMillis]
     */
    fun isSameDay(timeInMillis: Long): Boolean {
        val today = Calendar.getInstance()
        val other = Calendar.getInstance()
        other.timeInMillis = timeInMillis
        // Both fields are read in the device's default time zone. The year check is needed because
        // the same day of year comes round every year.
        return today.get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
    }

}
