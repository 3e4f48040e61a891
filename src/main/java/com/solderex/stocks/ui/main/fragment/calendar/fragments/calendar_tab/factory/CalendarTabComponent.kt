/*
 * Dagger subcomponent that injects CalendarTabFragment; its builder takes the module bound to that
 * fragment.
 */
package com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory

import com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.CalendarTabFragment
import dagger.Subcomponent

@Subcomponent(modules = [CalendarTabModule::class])
interface CalendarTabComponent {

    fun inject(fragment: CalendarTabFragment)

    @Subcomponent.Builder
    interface Builder {
        // Dagger cannot create this module itself because it needs the fragment, so setModule must
        // be called before build.
        fun setModule(module: CalendarTabModule): CalendarTabComponent.Builder
        fun build(): CalendarTabComponent
    }
}
