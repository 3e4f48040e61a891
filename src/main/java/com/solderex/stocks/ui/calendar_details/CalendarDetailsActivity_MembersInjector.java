package com.solderex.stocks.ui.calendar_details;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.di.storage.Settings;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the three injected fields of CalendarDetailsActivity. Each field gets whatever its
 * Provider returns at the moment injectMembers runs.
 */
public final class CalendarDetailsActivity_MembersInjector implements MembersInjector<CalendarDetailsActivity> {
    private final Provider<Settings> settingsModule1;
    private final Provider<DataProvider> dataProviderModule1;
    private final Provider<ViewModelProvider.Factory> viewModelFactory1;

    public CalendarDetailsActivity_MembersInjector(Provider<Settings> settingsModule1, Provider<DataProvider> dataProviderModule1, Provider<ViewModelProvider.Factory> viewModelFactory1) {
        this.settingsModule1 = settingsModule1;
        this.dataProviderModule1 = dataProviderModule1;
        this.viewModelFactory1 = viewModelFactory1;
    }

    /**
     * Fields are set in order: settings, data provider, view-model factory. If a Provider throws,
     * the fields after it stay unset.
     */
    @Override
    public void injectMembers(CalendarDetailsActivity instance) {
        injectPreferenceStore(instance, settingsModule1.get());
        injectResources(instance, dataProviderModule1.get());
        injectViewModelFactory(instance, viewModelFactory1.get());
    }

    /**
     * Static, so a caller can assign the field directly without building an injector.
     */
    public static void injectPreferenceStore(CalendarDetailsActivity instance, Settings preferenceStore) {
        instance.settings = preferenceStore;
    }

    public static void injectResources(CalendarDetailsActivity instance, DataProvider resources) {
        instance.resources = resources;
    }

    public static void injectViewModelFactory(CalendarDetailsActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
