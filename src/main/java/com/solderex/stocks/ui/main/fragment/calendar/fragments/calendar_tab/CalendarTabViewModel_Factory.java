/*
 * Builds CalendarTabViewModel instances from a StockRepository, the EventBus and an arguments
 * Bundle, all taken from providers when get runs.
 */
package com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab;

import android.os.Bundle;

import com.solderex.stocks.di.chart.StockRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class CalendarTabViewModel_Factory implements Factory<CalendarTabViewModel> {
    private final Provider<StockRepository> calendarTabRepositoryProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Bundle> bundleProvider;

    public CalendarTabViewModel_Factory(Provider<StockRepository> calendarTabRepositoryProvider,
                                        Provider<EventBus> eventBusProvider,
                                        Provider<Bundle> bundleProvider) {
        this.calendarTabRepositoryProvider = calendarTabRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public CalendarTabViewModel get() {
        // Each get call builds a new view model. The bundle provider is asked last, after the
        // repository and the event bus.
        return new CalendarTabViewModel(
                this.calendarTabRepositoryProvider.get(),
                this.eventBusProvider.get(),
                this.bundleProvider.get());
    }

    public static CalendarTabViewModel_Factory create(Provider<StockRepository> calendarTabRepositoryProvider,
                                                      Provider<EventBus> eventBusProvider,
                                                      Provider<Bundle> bundleProvider) {
        // Only stores the three providers; none of them is called until get.
        return new CalendarTabViewModel_Factory(calendarTabRepositoryProvider,
                eventBusProvider, bundleProvider);
    }

}
