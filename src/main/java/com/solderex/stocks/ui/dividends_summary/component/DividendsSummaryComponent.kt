/*
 * Dagger subcomponent that injects DividendsSummaryActivity, created through its Builder, which
 * takes a DividendsSummaryModule built from that activity.
 */
package com.solderex.stocks.ui.dividends_summary.component

import com.solderex.stocks.ui.dividends_summary.DividendsSummaryActivity
import dagger.Subcomponent

@Subcomponent(modules = [(DividendsSummaryModule::class)])
interface DividendsSummaryComponent {
    fun inject(activity: DividendsSummaryActivity)

    @Subcomponent.Builder
    interface Builder {
        fun module(module: DividendsSummaryModule): Builder
        fun build(): DividendsSummaryComponent
    }
}
