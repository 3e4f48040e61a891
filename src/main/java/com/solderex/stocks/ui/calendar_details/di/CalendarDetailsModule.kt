/*
 * Supplies the calendar-details subcomponent with the launching intent's extras and binds the
 * shared ViewModelProviderFactory and CalendarDetailsViewModel to their framework types; the
 * module keeps a reference to the activity it was built for.
 */
package com.solderex.stocks.ui.calendar_details.di

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.calendar_details.CalendarDetailsActivity
import com.solderex.stocks.ui.calendar_details.CalendarDetailsViewModel
import dagger.Module
import dagger.Provides

@Module
class CalendarDetailsModule(private val activity: CalendarDetailsActivity) {

    /**
     * The !! throws if the activity was started without extras, so it must always be launched with
     * a Bundle.
     */
    @Provides
    fun provideExtras(): Bundle = activity.intent.extras!!

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory = factory

    @Provides
    fun provideViewModel(viewModel: CalendarDetailsViewModel): ViewModel = viewModel
}
