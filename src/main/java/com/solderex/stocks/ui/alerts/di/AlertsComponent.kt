/*
 * Dagger subcomponent that applies AlertsModule bindings and injects an AlertsActivity; obtain it
 * through its Builder, then call inject.
 */
package com.solderex.stocks.ui.alerts.di

import com.solderex.stocks.ui.alerts.AlertsActivity
import dagger.Subcomponent

@Subcomponent(modules = [AlertsModule::class])
interface AlertsComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): AlertsComponent
    }

    fun inject(activity: AlertsActivity)
}
