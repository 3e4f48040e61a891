/*
 * Dagger subcomponent that the markets fragment builds in onCreate to fill its @Inject fields from
 * MarketsModule.
 */
package com.solderex.stocks.ui.main.fragment.markets.di

import com.solderex.stocks.ui.main.fragment.markets.MarketsFragment

import dagger.Subcomponent

@Subcomponent(modules = [MarketsModule::class])
interface MarketsComponent {
    fun inject(marketsFragment: MarketsFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): MarketsComponent
    }
}
