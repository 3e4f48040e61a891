/*
 * Dagger subcomponent that injects StockNameDialog; its builder must receive a StockNameModule,
 * since that module needs the dialog instance to be constructed.
 */
package com.solderex.stocks.ui.common.dialog.stock_name.di

import com.solderex.stocks.ui.common.dialog.stock_name.StockNameDialog
import dagger.Subcomponent

@Subcomponent(modules = [StockNameModule::class])
interface StockNameComponent {

    @Subcomponent.Builder
    interface Builder {
        fun module(module: StockNameModule): Builder
        fun build(): StockNameComponent
    }

    fun inject(dialog: StockNameDialog)
}
