/*
 * Dagger module for the currency search dialog. It binds the shared ViewModelProviderFactory as
 * ViewModelProvider.Factory and SearchCurrencyViewModel as the generic ViewModel type.
 */
package com.solderex.stocks.ui.common.dialog.search_currency.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.common.dialog.search_currency.SearchCurrencyDialog
import com.solderex.stocks.ui.common.dialog.search_currency.SearchCurrencyViewModel
import dagger.Module
import dagger.Provides

@Module
class SearchCurrencyModule(fragment: SearchCurrencyDialog) {

    /**
     * Lets the dialog inject the Factory interface rather than the concrete factory class.
     */
    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory = factory

    @Provides
    fun provideViewModel(viewModel: SearchCurrencyViewModel): ViewModel = viewModel
}
