/*
 * Supplies the DetailsTypeComponent graph with the wrapped fragment's argument Bundle, the app's
 * ViewModelProviderFactory as the generic factory type, and the four details view models. The
 * fragment passed to the constructor is read when the Bundle is provided, so it must already have
 * its arguments set. Each view model method hands back the injected concrete instance typed only
 * as ViewModel.
 */
package com.solderex.stocks.ui.details_type.fragment.details_type.factory

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.details_type.fragment.analysis.AnalysisViewModel
import com.solderex.stocks.ui.details_type.fragment.details_type.DetailsTypeFragment
import com.solderex.stocks.ui.details_type.fragment.financials.FinancialsViewModel
import com.solderex.stocks.ui.details_type.fragment.statistics.StatisticsViewModel
import com.solderex.stocks.ui.details_type.fragment.sustainability.SustainabilityViewModel
import dagger.Module
import dagger.Provides

@Module
class DetailsTypeModule(private val fragment: DetailsTypeFragment) {

    /**
     * The !! throws a NullPointerException when the fragment was created without arguments.
     */
    @Provides
    fun provideArguments(): Bundle = fragment.arguments!!

    /**
     * Lets code that asks for ViewModelProvider.Factory receive the concrete
     * ViewModelProviderFactory instance.
     */
    @Provides
    fun provideFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory =
        factory

    @Provides
    fun provideAnalysisViewModel(viewModel: AnalysisViewModel): ViewModel {
        return viewModel
    }

    @Provides
    fun provideFinancialsViewModel(viewModel: FinancialsViewModel): ViewModel {
        return viewModel
    }

    @Provides
    fun provideStatisticsViewModel(viewModel: StatisticsViewModel): ViewModel {
        return viewModel
    }

    @Provides
    fun provideSustainabilityViewModel(viewModel: SustainabilityViewModel): ViewModel {
        return viewModel
    }
}
