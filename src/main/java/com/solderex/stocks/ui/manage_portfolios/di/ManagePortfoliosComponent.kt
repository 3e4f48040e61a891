/*
 * Dagger subcomponent that builds the manage-portfolios graph from ManagePortfoliosModule, created
 * without arguments, and injects dependencies into ManagePortfoliosActivity.
 */
package com.solderex.stocks.ui.manage_portfolios.di

import com.solderex.stocks.ui.manage_portfolios.ManagePortfoliosActivity
import dagger.Subcomponent

@Subcomponent(modules = [ManagePortfoliosModule::class])
interface ManagePortfoliosComponent {

    fun inject(activity: ManagePortfoliosActivity)

    @Subcomponent.Factory
    interface Factory {
        fun create(): ManagePortfoliosComponent
    }
}
