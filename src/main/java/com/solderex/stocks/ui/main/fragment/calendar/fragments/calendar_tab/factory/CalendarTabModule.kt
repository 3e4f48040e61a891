/*
 * Binds per-fragment values for the tab subcomponent: the fragment's argument Bundle, which
 * carries the range, the tab view model, and the shared factory under its base type.
 */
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
        // requireArguments throws when no arguments are set; newInstance always sets them.
        return fragment.requireArguments()
    }

    @Provides
    fun provideViewModel(viewModel: CalendarTabViewModel): ViewModel {
        return viewModel
    }

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }
}
