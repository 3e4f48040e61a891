/*
 * Builds a CalendarDetailsViewModel from a Bundle. Each get call asks the bundle provider again
 * and constructs a new view model.
 */
package com.solderex.stocks.ui.calendar_details;

import android.os.Bundle;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CalendarDetailsViewModel_Factory implements Factory<CalendarDetailsViewModel> {
    private final Provider<Bundle> bundleProvider;

    public CalendarDetailsViewModel_Factory(Provider<Bundle> bundleProvider) {
        this.bundleProvider = bundleProvider;
    }

    @Override
    public CalendarDetailsViewModel get() {
        return new CalendarDetailsViewModel(bundleProvider.get());
    }

    /**
     * Static counterpart of the constructor. It wraps the given bundle provider in a new factory.
     */
    public static CalendarDetailsViewModel_Factory create(Provider<Bundle> bundle) {
          return new CalendarDetailsViewModel_Factory(bundle);
    }
}
