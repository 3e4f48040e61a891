/*
 * Supplies a ChartFragment's argument bundle, the shared view model factory and ChartViewModel to
 * the chart subcomponent's graph.
 */
package com.solderex.stocks.ui.details.fragment.chart.di

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.details.fragment.chart.ChartFragment
import com.solderex.stocks.ui.details.fragment.chart.ChartViewModel
import dagger.Module
import dagger.Provides

@Module
class ChartModule(private val fragment: ChartFragment) {

    @Provides
    fun provideArguments(): Bundle {
        // Throws if the fragment has no arguments, so the module must be built after they are set.
        return fragment.arguments!!
    }

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }

    @Provides
    fun provideViewModel(viewModel: ChartViewModel): ViewModel {
        return viewModel
    }
}
