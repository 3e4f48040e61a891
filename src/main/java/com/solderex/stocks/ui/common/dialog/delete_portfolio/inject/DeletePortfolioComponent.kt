/*
 * Dagger subcomponent that injects DeletePortfolioDialog. Its builder must receive a
 * DeletePortfolioModule before build, because that module wraps the dialog instance whose
 * arguments the bindings depend on.
 */
package com.solderex.stocks.ui.common.dialog.delete_portfolio.inject

import com.solderex.stocks.ui.common.dialog.delete_portfolio.DeletePortfolioDialog
import dagger.Subcomponent

@Subcomponent(modules = [DeletePortfolioModule::class])
interface DeletePortfolioComponent {

    fun inject(deletePortfolioDialog: DeletePortfolioDialog)

    @Subcomponent.Builder
    interface Builder {
        fun module(module: DeletePortfolioModule): Builder
        fun build(): DeletePortfolioComponent
    }
}
