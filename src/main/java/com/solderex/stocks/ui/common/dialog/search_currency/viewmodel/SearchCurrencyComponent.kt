/*
 * Dagger subcomponent that builds SearchCurrencyModule's bindings and injects them into
 * SearchCurrencyDialog. The builder takes the module instance before build().
 */
package com.solderex.stocks.ui.common.dialog.search_currency.viewmodel

import com.solderex.stocks.ui.common.dialog.search_currency.SearchCurrencyDialog
import dagger.Subcomponent

@Subcomponent(modules = [SearchCurrencyModule::class])
interface SearchCurrencyComponent {

    fun inject(searchCurrencyDialog: SearchCurrencyDialog)

    @Subcomponent.Builder
    interface Builder {

        fun module(module: SearchCurrencyModule): Builder

        fun build(): SearchCurrencyComponent
    }
}
