/*
 * Declares the calendar screen's injector, whose builder yields a component that injects
 * CalendarFragment.
 */
package com.solderex.stocks.ui.main.fragment.calendar.di

import com.solderex.stocks.ui.main.fragment.calendar.CalendarFragment

interface CalendarComponent {

    fun inject(fragment: CalendarFragment)

    interface Builder {

        fun build(): CalendarComponent
    }
}
