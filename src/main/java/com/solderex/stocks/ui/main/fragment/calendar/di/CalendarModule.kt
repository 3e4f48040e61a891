/*
 * Dagger module for the calendar screen that binds the shared ViewModelProviderFactory as the
 * generic factory and CalendarViewModel as the generic ViewModel.
 */
package com.solderex.stocks.ui.main.fragment.calendar.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.main.fragment.calendar.CalendarViewModel
import dagger.Module
import dagger.Provides

@Module
class CalendarModule {

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }

    @Provides
    fun provideViewModel(viewModel: CalendarViewModel): ViewModel {
        return viewModel
    }
}
