/*
 * formatTime renders epoch milliseconds as 24-hour hours and minutes. parseDate wraps a caller's
 * formatter so that failures come back as null.
 */
package com.solderex.stocks.util

import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * Uses the default time zone, with Locale.US fixing the digits. A new formatter is built on
     * each call.
     */
    fun formatTime(timeInMillis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        return SimpleDateFormat("HH:mm", Locale.US).format(calendar.time)
    }

    /**
     * Any parse failure, including a null date, is passed to Timber.e and returns null.
     */
    fun parseDate(date: String?, sdf: SimpleDateFormat): Date? {
        return try {
            sdf.parse(date)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

}
