/*
 * Declares a Dagger subcomponent that injects a SearchStockDialog. Its builder must receive a
 * SearchStockModule before build is called.
 */
package com.solderex.stocks.ui.common.dialog.search_stock.viewmodel

import com.solderex.stocks.ui.common.dialog.search_stock.SearchStockDialog
import dagger.Subcomponent

@Subcomponent(modules = [SearchStockModule::class])
interface SearchStockInjector {
    fun inject(fragment: SearchStockDialog)

    @Subcomponent.Builder
    interface Builder {
        fun withModule(module: SearchStockModule): Builder
        fun build(): SearchStockInjector
    }
}
