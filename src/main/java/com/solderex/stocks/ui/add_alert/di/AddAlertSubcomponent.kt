/*
 * Dagger subcomponent, built through its Builder with an AddAlertModule, that injects dependencies
 * into an AddAlertActivity.
 */
package com.solderex.stocks.ui.add_alert.di

import com.solderex.stocks.ui.add_alert.AddAlertActivity
import dagger.Subcomponent

@Subcomponent(modules = [AddAlertModule::class])
interface AddAlertSubcomponent {
    @Subcomponent.Builder
    interface Builder {
        fun build(): AddAlertSubcomponent

        fun setModule(module: AddAlertModule): Builder
    }

    fun inject(activity: AddAlertActivity)
}
