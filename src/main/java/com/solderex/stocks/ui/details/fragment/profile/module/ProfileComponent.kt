/*
 * Dagger subcomponent whose builder takes a ProfileModule, and which injects a ProfileFragment's
 * dependencies.
 */
package com.solderex.stocks.ui.details.fragment.profile.module

import com.solderex.stocks.ui.details.fragment.profile.ProfileFragment
import dagger.Subcomponent

@Subcomponent(modules = [ProfileModule::class])
interface ProfileComponent {
    @Subcomponent.Builder
    interface Builder {
        /**
         * Required before build(), since ProfileModule has no no-argument constructor.
         */
        fun module(module: ProfileModule): Builder
        fun build(): ProfileComponent
    }

    fun inject(fragment: ProfileFragment)
}
