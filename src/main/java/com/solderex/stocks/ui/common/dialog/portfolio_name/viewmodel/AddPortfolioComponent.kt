/*
 * Dagger subcomponent that injects AddPortfolioDialog; its builder must be given an
 * AddPortfolioModule through setModule before build() creates the component.
 */
package com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel

import com.solderex.stocks.ui.common.dialog.portfolio_name.AddPortfolioDialog
import dagger.Subcomponent

@Subcomponent(modules = [AddPortfolioModule::class])
interface AddPortfolioComponent {

    fun inject(fragment: AddPortfolioDialog)

    @Subcomponent.Builder
    interface Builder {
        fun setModule(module: AddPortfolioModule): Builder
        fun build(): AddPortfolioComponent
    }
}
