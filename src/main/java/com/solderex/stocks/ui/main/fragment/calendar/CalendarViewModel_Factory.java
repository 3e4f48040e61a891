/*
 * Constructs a CalendarViewModel from three providers, resolving the settings, the calendar event
 * source and the EventBus only when get is called.
 */
package com.solderex.stocks.ui.main.fragment.calendar;

import com.solderex.stocks.calendar.CalendarEventSource;
import com.solderex.stocks.di.storage.Settings;

import dagger.internal.Factory;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
    private final Provider<Settings> appPreferencesProvider;
    private final Provider<CalendarEventSource> calendarRepositoryProvider;
    private final Provider<EventBus> eventBusProvider;

    public CalendarViewModel_Factory(Provider<Settings> appPreferencesProvider,
                                     Provider<CalendarEventSource> calendarRepositoryProvider,
                                     Provider<EventBus> eventBusProvider) {
        this.appPreferencesProvider = appPreferencesProvider;
        this.calendarRepositoryProvider = calendarRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public CalendarViewModel get() {
        // Each get call asks all three providers again and builds a new view model. The arguments
        // are resolved in constructor order: settings, then event source, then EventBus.
        return new CalendarViewModel(
                this.appPreferencesProvider.get(),
                this.calendarRepositoryProvider.get(),
                this.eventBusProvider.get());
    }

    public static CalendarViewModel_Factory create(Provider<Settings> appPreferencesProvider,
                                                   Provider<CalendarEventSource> calendarRepositoryProvider,
                                                   Provider<EventBus> eventBusProvider) {
        // create only stores the providers. A provider that fails therefore surfaces at the first
        // get, not here.
        return new CalendarViewModel_Factory(
                appPreferencesProvider,
                calendarRepositoryProvider,
                eventBusProvider);
    }

}
