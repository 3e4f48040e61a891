/*
 * Dagger subcomponent that injects PortfolioNameDialog; setModule must be given a
 * PortfolioNameModule wrapping that same dialog before build(), since the module reads the
 * dialog's arguments.
 */
package com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel

import com.solderex.stocks.ui.common.dialog.portfolio_name.PortfolioNameDialog
import dagger.Subcomponent

@Subcomponent(modules = [PortfolioNameModule::class])
interface PortfolioNameComponent {

    fun inject(fragment: PortfolioNameDialog)

    @Subcomponent.Builder
    interface Builder {
        fun setModule(module: PortfolioNameModule): Builder
        fun build(): PortfolioNameComponent
    }
}
