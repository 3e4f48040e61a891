/*
 * Dagger subcomponent that takes a StocksModule through its builder and uses the resulting graph
 * to inject fields into a StocksFragment.
 */
package com.solderex.stocks.ui.common.fragment.stocks.di

import com.solderex.stocks.ui.common.fragment.stocks.StocksFragment
import dagger.Subcomponent

/**
 * [StocksFragment] injection component
 *
 * @see StocksModule
 */
@Subcomponent(modules = [StocksModule::class])
interface StocksComponent {

    @Subcomponent.Builder
    interface Builder {
        fun module(module: StocksModule): Builder
        fun build(): StocksComponent
    }

    fun inject(stocksFragment: StocksFragment)

}
