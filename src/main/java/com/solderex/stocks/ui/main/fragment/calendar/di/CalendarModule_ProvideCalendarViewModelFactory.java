/*
 * Exposes the calendar screen's view model as a plain ViewModel. get takes a CalendarViewModel
 * from its provider, runs it through the module's provideViewModel, and returns that same instance
 * once it passes a null check.
 */
package com.solderex.stocks.ui.main.fragment.calendar.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.main.fragment.calendar.CalendarViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CalendarModule_ProvideCalendarViewModelFactory implements Factory<ViewModel> {
    private final CalendarModule module;

    private final Provider<CalendarViewModel> calendarViewModelProvider;

    public CalendarModule_ProvideCalendarViewModelFactory(
            CalendarModule module,
            Provider<CalendarViewModel> calendarViewModelProvider) {
        this.module = module;
        this.calendarViewModelProvider = calendarViewModelProvider;
    }

    @Override
    public ViewModel get() {
        CalendarViewModel calendarViewModel = calendarViewModelProvider.get();
        // The module's result is not used; the provided view model itself is returned.
        module.provideViewModel(calendarViewModel);
        // The check follows the module call, so the module sees a null view model before the
        // NullPointerException is raised.
        Preconditions.checkNotNull(calendarViewModel,
                "Cannot return null from a non-@Nullable @Provides method");
        return calendarViewModel;
    }

    public static CalendarModule_ProvideCalendarViewModelFactory create(
            CalendarModule module,
            Provider<CalendarViewModel> calendarViewModelProvider) {
        return new CalendarModule_ProvideCalendarViewModelFactory(module, calendarViewModelProvider);
    }
}
