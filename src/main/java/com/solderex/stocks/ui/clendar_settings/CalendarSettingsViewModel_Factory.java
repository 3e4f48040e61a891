/*
 * Creates a CalendarSettingsViewModel from the Settings object its provider supplies. Each get
 * call builds a new view model.
 */
package com.solderex.stocks.ui.clendar_settings;

import com.solderex.stocks.di.storage.Settings;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CalendarSettingsViewModel_Factory implements Factory<CalendarSettingsViewModel> {
    private final Provider<Settings> preferenceStoreProvider;

    public CalendarSettingsViewModel_Factory(Provider<Settings> preferenceStoreProvider) {
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public CalendarSettingsViewModel get() {
        return new CalendarSettingsViewModel(preferenceStoreProvider.get());
    }

    /**
     * Static counterpart of the constructor that wraps the given provider.
     */
    public static CalendarSettingsViewModel_Factory create(Provider<Settings> preferenceStore) {
          return new CalendarSettingsViewModel_Factory(preferenceStore);
    }
}
