/*
 * Supplies the large-chart screen's dependencies from the activity it is built with: its intent
 * extras, plus the base ViewModel and factory bindings.
 */
package com.solderex.stocks.ui.large_chart.di

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.large_chart.LargeChartActivity
import com.solderex.stocks.ui.large_chart.LargeChartViewModel
import dagger.Module
import dagger.Provides

@Module
class LargeChartModule(private val activity: LargeChartActivity) {

    @Provides
    fun provideExtras(): Bundle = activity.intent.extras!!

    @Provides
    fun provideViewModelFactory(viewModelFactory: ViewModelProviderFactory)
            : ViewModelProvider.Factory {
        return viewModelFactory
    }

    @Provides
    fun provideViewModel(activityViewModel: LargeChartViewModel): ViewModel {
        return activityViewModel
    }
}
