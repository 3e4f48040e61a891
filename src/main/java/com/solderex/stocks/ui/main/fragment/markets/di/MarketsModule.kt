/*
 * Dagger bindings for the markets screen. The shared ViewModelProviderFactory is exposed as the
 * generic factory, and MarketsViewModel is exposed under the plain ViewModel type.
 */
package com.solderex.stocks.ui.main.fragment.markets.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.main.fragment.markets.MarketsViewModel

import dagger.Module
import dagger.Provides

@Module
class MarketsModule {

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }

    @Provides
    fun provideViewModel(viewModel: MarketsViewModel): ViewModel {
        return viewModel
    }
}
