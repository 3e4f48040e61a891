/*
 * Dagger module for the cryptos screen: it hands out the app's ViewModelProviderFactory as the
 * ViewModelProvider.Factory the fragment injects, and CryptosModel under the plain ViewModel type.
 */
package com.solderex.stocks.ui.common.fragment.cryptos.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.common.fragment.cryptos.CryptosFragment
import com.solderex.stocks.ui.common.fragment.cryptos.CryptosModel
import dagger.Module
import dagger.Provides

@Module
class CryptosFragmentModule(fragment: CryptosFragment) {

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory =
        factory

    @Provides
    fun provideViewModel(viewModel: CryptosModel): ViewModel = viewModel
}
