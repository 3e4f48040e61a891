/*
 * Dagger subcomponent that builds the graph for CalendarDetailsActivity; its builder must receive
 * a CalendarDetailsModule before build(), and inject() then fills the activity's fields.
 */
package com.solderex.stocks.ui.calendar_details.di

import com.solderex.stocks.ui.calendar_details.CalendarDetailsActivity
import dagger.Subcomponent

@Subcomponent(modules = [CalendarDetailsModule::class])
interface CalendarDetailsComponent {

    @Subcomponent.Builder
    interface Builder {
        fun module(module: CalendarDetailsModule): Builder
        fun build(): CalendarDetailsComponent
    }

    fun inject(activity: CalendarDetailsActivity)
}
