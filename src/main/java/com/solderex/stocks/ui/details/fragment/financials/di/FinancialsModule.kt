/*
 * Dagger module tied to one FinancialsFragment instance; it supplies that fragment's arguments
 * Bundle and exposes the shared factory and FinancialsViewModel under their base types.
 */
package com.solderex.stocks.ui.details.fragment.financials.di

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.details.fragment.financials.FinancialsFragment
import com.solderex.stocks.ui.details.fragment.financials.FinancialsViewModel
import dagger.Module
import dagger.Provides

@Module
class FinancialsModule(private val fragment: FinancialsFragment) {

    @Provides
    fun provideArguments(): Bundle = fragment.arguments!!

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory = factory

    @Provides
    fun provideViewModel(viewModel: FinancialsViewModel): ViewModel = viewModel

}
