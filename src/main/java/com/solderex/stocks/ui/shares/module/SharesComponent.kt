/*
 * Dagger subcomponent for the shares screen: the builder takes a SharesModule, and build() yields
 * a component that injects SharesActivity.
 */
package com.solderex.stocks.ui.shares.module

import com.solderex.stocks.ui.shares.SharesActivity
import dagger.Subcomponent

@Subcomponent(modules = [SharesModule::class])
interface SharesComponent {
    @Subcomponent.Builder
    interface Builder {
        fun build(): SharesComponent
        fun module(module: SharesModule): Builder
    }

    fun inject(activity: SharesActivity)
}
