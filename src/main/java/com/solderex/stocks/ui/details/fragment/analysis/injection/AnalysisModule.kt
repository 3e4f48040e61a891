/*
 * Supplies the analysis screen's bindings from the fragment it is built with: the fragment's
 * arguments Bundle, plus the general ViewModel and factory types bound to AnalysisViewModel and
 * ViewModelProviderFactory.
 */
package com.solderex.stocks.ui.details.fragment.analysis.injection

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.details.fragment.analysis.AnalysisFragment
import com.solderex.stocks.ui.details.fragment.analysis.AnalysisViewModel
import dagger.Module
import dagger.Provides

@Module
class AnalysisModule(private val fragment: AnalysisFragment) {

    @Provides
    fun provideArguments(): Bundle {
        // Throws NullPointerException when arguments is null. Every Bundle injected for this
        // fragment comes from this call.
        return fragment.arguments!!
    }

    @Provides
    fun provideFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }

    @Provides
    fun provideViewModel(viewModel: AnalysisViewModel): ViewModel {
        return viewModel
    }
}
