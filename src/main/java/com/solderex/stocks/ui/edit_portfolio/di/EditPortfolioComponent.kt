/*
 * A Dagger subcomponent that injects the edit portfolio activity. Its builder must be given an
 * EditPortfolioModule before build().
 */
package com.solderex.stocks.ui.edit_portfolio.di

import com.solderex.stocks.ui.edit_portfolio.EditPortfolioActivity
import dagger.Subcomponent

@Subcomponent(modules = [EditPortfolioModule::class])
interface EditPortfolioComponent {
    fun inject(activity: EditPortfolioActivity)

    @Subcomponent.Builder
    interface Builder {
        fun module(module: EditPortfolioModule): Builder
        fun build(): EditPortfolioComponent
    }
}
