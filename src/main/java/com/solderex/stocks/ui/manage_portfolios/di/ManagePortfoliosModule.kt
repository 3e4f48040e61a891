/*
 * Dagger module that exposes concrete classes under general types. Code that asks for a
 * ViewModelProvider.Factory gets the shared ViewModelProviderFactory, and code that asks for a
 * plain ViewModel gets ManagePortfoliosViewModel.
 */
package com.solderex.stocks.ui.manage_portfolios.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.manage_portfolios.ManagePortfoliosViewModel
import dagger.Module
import dagger.Provides

@Module
class ManagePortfoliosModule {

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }

    @Provides
    fun provideViewModel(viewModel: ManagePortfoliosViewModel): ViewModel {
        return viewModel
    }
}
