/*
 * A Dagger module that supplies the shared ViewModelProviderFactory as the
 * ViewModelProvider.Factory type and the stock pair config view model as the plain ViewModel type,
 * so consumers can ask for either base type.
 */
package com.solderex.stocks.ui.widget.config.stock_pair.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.widget.config.stock_pair.StockPairWidgetConfigViewModel
import dagger.Module
import dagger.Provides

@Module
class StockPairWidgetConfigModule {
    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory =
            factory

    @Provides
    fun provideViewModel(viewModel: StockPairWidgetConfigViewModel): ViewModel =
            viewModel
}
