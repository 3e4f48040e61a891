/*
 * Dagger module that supplies the dividends summary screen's bindings from its activity: the
 * launching intent's extras, plus the shared factory and the screen's view model bound to their
 * framework types.
 */
package com.solderex.stocks.ui.dividends_summary.component

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.dividends_summary.DividendsSummaryActivity
import com.solderex.stocks.ui.dividends_summary.DividendsSummaryViewModel
import dagger.Module
import dagger.Provides

@Module
class DividendsSummaryModule(private val activity: DividendsSummaryActivity) {
    @Provides
    fun provideExtras(): Bundle = activity.intent.extras!!

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory = factory

    @Provides
    fun provideViewModel(viewModel: DividendsSummaryViewModel): ViewModel = viewModel
}
