package com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory

import com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.CalendarTabFragment

/**
 * Built once per fragment. Its module takes the fragment, so setModule must be called before
 * build.
 */
interface CalendarTabComponent {

    fun inject(fragment: CalendarTabFragment)

    interface Builder {
        fun setModule(module: CalendarTabModule): CalendarTabComponent.Builder
        fun build(): CalendarTabComponent
    }
}
