/*
 * Calendar date ranges offered for selection, each with its label resource.
 */
package com.solderex.stocks.model.calendar

import androidx.annotation.StringRes
import com.solderex.stocks.R

enum class CalendarRange(@StringRes val nameRes: Int) {
    YESTERDAY(R.string.yesterday),
    TODAY(R.string.today),
    TOMORROW(R.string.tomorrow),
    WEEK(R.string.week);
}
