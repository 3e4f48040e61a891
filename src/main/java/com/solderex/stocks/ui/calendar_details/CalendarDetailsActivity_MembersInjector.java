/*
 * Fills three fields of a CalendarDetailsActivity (settings, data provider and view-model factory)
 * from three providers. The constructor keeps the providers. injectMembers then takes one value
 * from each, in that order, and hands it to a static setter that assigns the field directly, so
 * those fields must be reachable from this package. Each static setter can also be called alone to
 * set one field with a value the caller already has.
 */
package com.solderex.stocks.ui.calendar_details;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.di.storage.Settings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CalendarDetailsActivity_MembersInjector implements MembersInjector<CalendarDetailsActivity> {
    private final Provider<Settings> settingsProvider;
    private final Provider<DataProvider> dataProviderProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public CalendarDetailsActivity_MembersInjector(Provider<Settings> settingsProvider, Provider<DataProvider> dataProviderProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.settingsProvider = settingsProvider;
        this.dataProviderProvider = dataProviderProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * Every call asks each provider again. Whether the activity gets shared or new objects
     * therefore depends on how those providers are scoped.
     */
    @Override
    public void injectMembers(CalendarDetailsActivity instance) {
        injectPreferenceStore(instance, settingsProvider.get());
        injectDataProvider(instance, dataProviderProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Despite the preferenceStore name, this writes the activity's settings field.
     */
    public static void injectPreferenceStore(CalendarDetailsActivity instance, Settings preferenceStore) {
        instance.settings = preferenceStore;
    }

    public static void injectDataProvider(CalendarDetailsActivity instance, DataProvider dataProvider) {
        instance.dataProvider = dataProvider;
    }

    public static void injectViewModelFactory(CalendarDetailsActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
