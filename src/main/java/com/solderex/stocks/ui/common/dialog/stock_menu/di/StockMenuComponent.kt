/*
 * Dagger subcomponent that injects a StockMenuDialog; its builder must be handed a
 * StockMenuModule, since that module needs the dialog instance.
 */
package com.solderex.stocks.ui.common.dialog.stock_menu.di

import com.solderex.stocks.ui.common.dialog.stock_menu.StockMenuDialog
import dagger.Subcomponent

@Subcomponent(modules = [StockMenuModule::class])
interface StockMenuComponent {

    @Subcomponent.Builder
    interface Builder {
        fun module(module: StockMenuModule): Builder
        fun build(): StockMenuComponent
    }

    fun inject(dialog: StockMenuDialog)
}
