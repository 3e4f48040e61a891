/*
 * Dagger subcomponent that injects a RatesFragment; its builder must be given a RatesModule before
 * build() creates the component.
 */
package com.solderex.stocks.ui.details.fragment.rates.factory

import com.solderex.stocks.ui.details.fragment.rates.RatesFragment
import dagger.Subcomponent

@Subcomponent(modules = [RatesModule::class])
interface RatesComponent {

    fun inject(fragment: RatesFragment)

    @Subcomponent.Builder
    interface Builder {

        fun module(module: RatesModule): Builder

        fun build(): RatesComponent

    }

}
