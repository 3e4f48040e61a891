/*
 * Dagger subcomponent that injects CalendarSettingsActivity; its builder takes no module instance,
 * so Dagger creates CalendarSettingsModule itself.
 */
package com.solderex.stocks.ui.clendar_settings.di

import com.solderex.stocks.ui.clendar_settings.CalendarSettingsActivity
import dagger.Subcomponent

@Subcomponent(modules = [CalendarSettingsModule::class])
interface CalendarSettingsComponent {

    fun inject(activity: CalendarSettingsActivity)

    @Subcomponent.Builder
    interface Builder {
        fun build(): CalendarSettingsComponent
    }

}
