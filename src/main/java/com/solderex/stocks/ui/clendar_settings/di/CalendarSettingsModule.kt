/*
 * Binds the shared ViewModelProviderFactory as the generic ViewModelProvider.Factory and exposes
 * CalendarSettingsViewModel as a plain ViewModel for the calendar settings subcomponent. Both
 * providers return exactly what Dagger injects into them.
 */
package com.solderex.stocks.ui.clendar_settings.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.clendar_settings.CalendarSettingsViewModel
import dagger.Module
import dagger.Provides

@Module
class CalendarSettingsModule {

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }

    @Provides
    fun provideViewModel(viewModel: CalendarSettingsViewModel): ViewModel {
        return viewModel
    }
}
