/*
 * Dagger subcomponent that injects ChartFragment, built from a ChartModule passed to its builder.
 */
package com.solderex.stocks.ui.details.fragment.chart.di

import com.solderex.stocks.ui.details.fragment.chart.ChartFragment
import dagger.Subcomponent

@Subcomponent(modules = [ChartModule::class])
interface ChartComponent {

    fun inject(fragment: ChartFragment)

    @Subcomponent.Builder
    interface Builder {

        fun build(): ChartComponent
        // The module carries the fragment whose arguments its bindings read.
        fun module(module: ChartModule): Builder
    }
}
