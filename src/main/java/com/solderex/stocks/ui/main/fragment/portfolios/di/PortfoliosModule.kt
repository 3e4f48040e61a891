/*
 * Dagger module for the portfolios screen: it binds ViewModelProvider.Factory to
 * ViewModelProviderFactory and the plain ViewModel type to PortfoliosViewModel, returning the
 * injected instances unchanged.
 */
package com.solderex.stocks.ui.main.fragment.portfolios.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.main.fragment.portfolios.PortfoliosViewModel
import dagger.Module
import dagger.Provides

@Module
class PortfoliosModule {

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }

    @Provides
    fun provideViewModel(viewModel: PortfoliosViewModel): ViewModel {
        return viewModel
    }
}
