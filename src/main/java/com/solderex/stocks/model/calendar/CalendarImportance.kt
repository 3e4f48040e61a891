/*
 * Importance levels of calendar events, each paired with a numeric value and a label resource.
 */
package com.solderex.stocks.model.calendar

import androidx.annotation.StringRes
import com.solderex.stocks.R

enum class CalendarImportance(val value: Int, @StringRes val nameRes: Int) {
    LOW(-1, R.string.calendar_importance_low),
    MEDIUM(0, R.string.calendar_importance_medium),
    HIGH(1, R.string.calendar_importance_high);

    companion object {
        /**
         * A linear scan by value; null or an unmatched value such as 5 falls back to LOW.
         */
        fun fromValue(value: Int?): CalendarImportance {
            for (it in values()) {
                if (it.value == value) {
                    return it
                }
            }
            return LOW
        }
    }
}
