/*
 * Dagger subcomponent that injects AddStockDialog; its builder requires an AddStockModule instance
 * because that module wraps the dialog itself.
 */
package com.solderex.stocks.ui.common.dialog.add_stock.di

import com.solderex.stocks.ui.common.dialog.add_stock.AddStockDialog
import dagger.Subcomponent

@Subcomponent(modules = [AddStockModule::class])
interface AddStockComponent {

    fun inject(dialog: AddStockDialog)

    @Subcomponent.Builder
    interface Builder {
        fun module(module: AddStockModule): Builder
        fun build(): AddStockComponent
    }
}
