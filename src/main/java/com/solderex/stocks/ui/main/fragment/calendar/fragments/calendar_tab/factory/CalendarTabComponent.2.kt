package com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory

import com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.CalendarTabFragment

import dagger.Subcomponent

@Subcomponent(modules = [CalendarTabModule::class])
interface CalendarTabComponent {
    fun inject(fragment: CalendarTabFragment)

    @Subcomponent.Builder
    interface Builder {
        // Required, because CalendarTabModule needs the fragment and Dagger cannot create it;
        // build() fails unless this was called first.
        fun setModule(module: CalendarTabModule): Builder
        fun build(): CalendarTabComponent
    }
}
