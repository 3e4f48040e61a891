/*
 * Dagger subcomponent that injects a StocksOverviewFragment; the builder needs a
 * StocksOverviewModule passed to module() before build(), because that module takes a constructor
 * argument.
 */
package com.solderex.stocks.ui.common.fragment.stocks_overview.di

import com.solderex.stocks.ui.common.fragment.stocks_overview.StocksOverviewFragment
import dagger.Subcomponent

@Subcomponent(modules = [StocksOverviewModule::class])
interface StocksOverviewComponent {

    @Subcomponent.Builder
    interface Builder {

        fun module(module: StocksOverviewModule): Builder

        fun build(): StocksOverviewComponent
    }

    fun inject(fragment: StocksOverviewFragment)
}
