/*
 * Dagger module for the rates screen that binds the shared ViewModelProviderFactory as
 * ViewModelProvider.Factory and RatesViewModel as the ViewModel.
 */
package com.solderex.stocks.ui.details.fragment.rates.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.details.fragment.rates.RatesFragment
import com.solderex.stocks.ui.details.fragment.rates.RatesViewModel
import dagger.Module
import dagger.Provides

@Module
class RatesModule(fragment: RatesFragment) {

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory = factory

    @Provides
    fun provideViewModel(viewModel: RatesViewModel): ViewModel = viewModel

}
