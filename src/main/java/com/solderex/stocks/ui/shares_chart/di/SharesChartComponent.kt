/*
 * Dagger subcomponent that injects SharesChartActivity; its builder must receive a
 * SharesChartModule before build(), because that module is created from the activity.
 */
package com.solderex.stocks.ui.shares_chart.di

import com.solderex.stocks.ui.shares_chart.SharesChartActivity
import dagger.Subcomponent

@Subcomponent(modules = [SharesChartModule::class])
interface SharesChartComponent {

    @Subcomponent.Builder
    interface Builder {
        fun module(module: SharesChartModule): Builder
        fun build(): SharesChartComponent
    }

    fun inject(activity: SharesChartActivity)

}
