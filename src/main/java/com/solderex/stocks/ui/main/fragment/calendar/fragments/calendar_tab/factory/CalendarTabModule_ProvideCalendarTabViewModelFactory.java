/*
 * Provides the calendar tab's view model under the ViewModel type. get pulls a
 * CalendarTabViewModel from its provider, passes it to the module's provideViewModel and, after a
 * null check, hands back the provider's own instance.
 */
package com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.CalendarTabViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CalendarTabModule_ProvideCalendarTabViewModelFactory implements Factory<ViewModel> {
    private final CalendarTabModule module;

    private final Provider<CalendarTabViewModel> calendarTabViewModelProvider;

    public CalendarTabModule_ProvideCalendarTabViewModelFactory(
            CalendarTabModule module,
            Provider<CalendarTabViewModel> calendarTabViewModelProvider) {
        this.module = module;
        this.calendarTabViewModelProvider = calendarTabViewModelProvider;
    }

    @Override
    public ViewModel get() {
        CalendarTabViewModel calendarTabViewModel = calendarTabViewModelProvider.get();
        // The module's result is not used; the provided view model itself is returned.
        module.provideViewModel(calendarTabViewModel);
        // The module receives the view model before this check. A null from the provider therefore
        // reaches provideViewModel first, and only then raises a NullPointerException with this
        // message.
        Preconditions.checkNotNull(calendarTabViewModel,
                "Cannot return null from a non-@Nullable @Provides method");
        return calendarTabViewModel;
    }

    public static CalendarTabModule_ProvideCalendarTabViewModelFactory create(
            CalendarTabModule module,
            Provider<CalendarTabViewModel> calendarTabViewModelProvider) {
        // create stores the module and the provider only; the view model is first obtained on a
        // later get.
        return new CalendarTabModule_ProvideCalendarTabViewModelFactory(module,
                calendarTabViewModelProvider);
    }
}
