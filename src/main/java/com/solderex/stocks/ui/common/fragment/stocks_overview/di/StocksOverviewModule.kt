package com.solderex.stocks.ui.common.fragment.stocks_overview.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.common.fragment.stocks_overview.StocksOverviewFragment
import com.solderex.stocks.ui.common.fragment.stocks_overview.StocksOverviewViewModel
import dagger.Module
import dagger.Provides

@Module
class StocksOverviewModule(fragment: StocksOverviewFragment) {

    /**
     * Provides instance of view model factory.
     *
     * @param factory Class that is responsible for factoring object of [StocksOverviewViewModel]
     * type.
     * @return Instance of [ViewModelProvider.Factory].
     */
    @Provides
    fun provideViewModelFactory(
            factory: ViewModelProviderFactory
    ): ViewModelProvider.Factory {
        // Exposes the shared factory under the framework Factory type, so the fragment can inject
        // it by that interface.
        return factory
    }

    /**
     * Provides instance of view model.
     *
     * @param viewModel Defined view model.
     * @return Instance of [ViewModel].
     */
    @Provides
    fun provideViewModel(viewModel: StocksOverviewViewModel): ViewModel {
        // Makes the concrete view model available wherever the base ViewModel type is requested.
        return viewModel
    }
}
