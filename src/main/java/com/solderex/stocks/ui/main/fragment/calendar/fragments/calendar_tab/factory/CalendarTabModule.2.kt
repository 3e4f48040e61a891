package com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory

import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.CalendarTabFragment
import com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.CalendarTabViewModel

import dagger.Module
import dagger.Provides

@Module
class CalendarTabModule(private val fragment: CalendarTabFragment) {

    @Provides
    fun provideArguments(): Bundle {
        // The fragment must have arguments set before injection, or this throws
        // NullPointerException.
        return fragment.arguments!!
    }

    /**
     * Exposes the shared factory under the Factory type the fragment asks for.
     */
    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }

    /**
     * Binds the tab's view model to the plain ViewModel type.
     */
    @Provides
    fun provideViewModel(viewModel: CalendarTabViewModel): ViewModel {
        return viewModel
    }
}
