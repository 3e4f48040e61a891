/*
 * Dagger module that exposes the shared ViewModelProviderFactory as ViewModelProvider.Factory and
 * StocksWidgetConfigViewModel as a plain ViewModel. Injection sites can then request these base
 * types.
 */
package com.solderex.stocks.ui.widget.config.stocks.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.widget.config.stocks.StocksWidgetConfigViewModel
import dagger.Module
import dagger.Provides

@Module
class StocksWidgetConfigModule {
    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory = factory

    @Provides
    fun provideViewModel(viewModel: StocksWidgetConfigViewModel): ViewModel = viewModel
}
