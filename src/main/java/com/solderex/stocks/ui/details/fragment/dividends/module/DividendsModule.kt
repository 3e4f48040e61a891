/*
 * Supplies the dividends screen's Dagger graph with the fragment's arguments bundle, a view-model
 * factory and the dividends view model, each exposed under its more general type.
 */
package com.solderex.stocks.ui.details.fragment.dividends.module

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.details.fragment.dividends.DividendsFragment
import com.solderex.stocks.ui.details.fragment.dividends.DividendsViewModel
import dagger.Module
import dagger.Provides

@Module
class DividendsModule(private val fragment: DividendsFragment) {

    @Provides
    fun provideArguments(): Bundle {
        // Throws if the fragment has no arguments, so the fragment must have arguments set before
        // injection.
        return fragment.arguments!!
    }

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }

    @Provides
    fun provideViewModel(viewModel: DividendsViewModel): ViewModel {
        return viewModel
    }
}
