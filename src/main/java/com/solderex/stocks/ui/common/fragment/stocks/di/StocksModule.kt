/*
 * Dagger module that gives the graph the fragment's argument bundle, the shared view-model factory
 * and a StocksViewModel, exposing the last two under their general ViewModelProvider.Factory and
 * ViewModel types.
 */
package com.solderex.stocks.ui.common.fragment.stocks.di

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.common.fragment.stocks.StocksFragment
import com.solderex.stocks.ui.common.fragment.stocks.StocksViewModel
import dagger.Module
import dagger.Provides

/**
 * [StocksFragment] injection module
 *
 * @property fragment the fragment
 */
@Module
class StocksModule(private val fragment: StocksFragment) {

    @Provides
    fun provideArgs(): Bundle {
        // Throws if the fragment was created without arguments, so the arguments must be set
        // before injection runs.
        return fragment.arguments!!
    }

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }

    @Provides
    fun provideStocksViewModel(viewModel: StocksViewModel): ViewModel {
        return viewModel
    }

}
