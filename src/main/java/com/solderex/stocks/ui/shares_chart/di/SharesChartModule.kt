/*
 * Supplies the chart screen's dependencies from the activity it was built with: that activity's
 * intent extras as a Bundle, and the concrete factory and view model rebound to their framework
 * base types.
 */
package com.solderex.stocks.ui.shares_chart.di

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.shares_chart.SharesChartActivity
import com.solderex.stocks.ui.shares_chart.SharesChartViewModel
import dagger.Module
import dagger.Provides

@Module
class SharesChartModule(private val activity: SharesChartActivity) {

    /**
     * Throws if the activity was started without extras, because the `!!` rejects a null Bundle.
     */
    @Provides
    fun provideExtras(): Bundle = activity.intent.extras!!

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }

    @Provides
    fun provideViewModel(viewModel: SharesChartViewModel): ViewModel {
        return viewModel
    }

}
