package com.solderex.stocks.ui.clendar_settings;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.di.storage.Settings;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the two injected fields of CalendarSettingsActivity from their Providers each time
 * injectMembers runs.
 */
public final class CalendarSettingsActivity_MembersInjector implements MembersInjector<CalendarSettingsActivity> {
    private final Provider<Settings> settingsModule1;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider1;

    public CalendarSettingsActivity_MembersInjector(Provider<Settings> settingsModule1, Provider<ViewModelProvider.Factory> viewModelFactoryProvider1) {
        this.settingsModule1 = settingsModule1;
        this.viewModelFactoryProvider1 = viewModelFactoryProvider1;
    }

    /**
     * Settings is assigned first. If its Provider throws, viewModelProviderFactory is never set.
     */
    @Override
    public void injectMembers(CalendarSettingsActivity instance) {
        injectPreferenceStore(instance, settingsModule1.get());
        injectViewModelProviderFactory(instance, viewModelFactoryProvider1.get());
    }

    public static void injectPreferenceStore(CalendarSettingsActivity instance, Settings preferenceStore) {
        instance.settings = preferenceStore;
    }

    public static void injectViewModelProviderFactory(CalendarSettingsActivity instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelFactory = viewModelProviderFactory;
    }
}
