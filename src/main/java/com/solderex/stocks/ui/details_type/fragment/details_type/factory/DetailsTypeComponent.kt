/*
 * Dagger subcomponent that injects a DetailsTypeFragment; its builder must receive a
 * DetailsTypeModule instance before build() creates it.
 */
package com.solderex.stocks.ui.details_type.fragment.details_type.factory

import com.solderex.stocks.ui.details_type.fragment.details_type.DetailsTypeFragment
import dagger.Subcomponent

@Subcomponent(modules = [DetailsTypeModule::class])
interface DetailsTypeComponent {
    fun inject(fragment: DetailsTypeFragment)

    @Subcomponent.Builder
    interface Builder {
        fun module(module: DetailsTypeModule): Builder
        fun build(): DetailsTypeComponent
    }
}
