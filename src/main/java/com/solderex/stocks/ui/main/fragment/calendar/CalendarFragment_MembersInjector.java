/*
 * Injects the single viewModelFactory field of a CalendarFragment. Each injectMembers call asks
 * the provider for a value and writes it straight into the field, so the field must stay visible
 * to this package.
 */
package com.solderex.stocks.ui.main.fragment.calendar;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CalendarFragment_MembersInjector implements MembersInjector<CalendarFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public CalendarFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(CalendarFragment instance) {
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(CalendarFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
