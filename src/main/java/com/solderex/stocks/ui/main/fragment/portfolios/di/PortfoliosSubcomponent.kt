/*
 * Dagger subcomponent with PortfoliosModule; PortfoliosFragment gets its Builder from the app
 * component, builds it and calls inject().
 */
package com.solderex.stocks.ui.main.fragment.portfolios.di

import com.solderex.stocks.ui.main.fragment.portfolios.PortfoliosFragment
import dagger.Subcomponent

@Subcomponent(modules = [PortfoliosModule::class])
interface PortfoliosSubcomponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): PortfoliosSubcomponent
    }

    fun inject(target: PortfoliosFragment)
}
