package com.solderex.stocks.ui.main.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.main.MainViewModel
import dagger.Module
import dagger.Provides

/**
 * Main module
 */
@Module
class MainModule {

    /**
     * Provide view model factory
     *
     * @param factory target view model factory
     * @return the view model provider factory
     */
    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        // Exposes the injected ViewModelProviderFactory under the ViewModelProvider.Factory
        // interface, so injection sites can ask for the interface type.
        return factory
    }

    /**
     * Provide view model
     *
     * @param viewModel target view model
     * @return the view model
     */
    @Provides
    fun provideViewModel(viewModel: MainViewModel): ViewModel {
        return viewModel
    }
}
