/*
 * Declares a Dagger subcomponent that, built with a StockIconModule through its Builder, injects
 * dependencies into a StockIconDialog.
 */
package com.solderex.stocks.ui.common.dialog.stock_icon.providers

import com.solderex.stocks.ui.common.dialog.stock_icon.StockIconDialog
import dagger.Subcomponent

@Subcomponent(modules = [StockIconModule::class])
interface StockIconInjector {
    fun inject(dialog: StockIconDialog)
    @Subcomponent.Builder
    interface Builder {
        fun module(module: StockIconModule): Builder
        fun build(): StockIconInjector
    }
}
