/*
 * Dagger subcomponent that injects a LargeChartActivity; its builder must be given a
 * LargeChartModule before build() can create it.
 */
package com.solderex.stocks.ui.large_chart.di

import com.solderex.stocks.ui.large_chart.LargeChartActivity
import dagger.Subcomponent

@Subcomponent(modules = [LargeChartModule::class])
interface LargeChartComponent {
    @Subcomponent.Builder
    interface Builder {
        fun module(module: LargeChartModule): Builder
        fun build(): LargeChartComponent
    }

    fun inject(activity: LargeChartActivity)
}
