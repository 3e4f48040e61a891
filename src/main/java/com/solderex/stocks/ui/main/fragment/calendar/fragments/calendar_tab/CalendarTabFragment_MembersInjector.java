/*
 * Writes a ViewModelProvider.Factory into a CalendarTabFragment's viewModelFactory field.
 * injectMembers gets the value from the provider at call time. The static injectViewModelFactory
 * lets a caller set the field with a factory it already holds, and either way the field is
 * assigned directly.
 */
package com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CalendarTabFragment_MembersInjector implements MembersInjector<CalendarTabFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public CalendarTabFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(CalendarTabFragment instance) {
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(CalendarTabFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
