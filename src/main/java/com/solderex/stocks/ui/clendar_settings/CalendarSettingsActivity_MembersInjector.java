/*
 * Fills the settings and view-model factory fields of a CalendarSettingsActivity. injectMembers
 * takes one value from each stored provider, settings first, and writes it through a static setter
 * that assigns the field directly. Either setter can also be used alone to set one field with a
 * supplied value.
 */
package com.solderex.stocks.ui.clendar_settings;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.di.storage.Settings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CalendarSettingsActivity_MembersInjector implements MembersInjector<CalendarSettingsActivity> {
    private final Provider<Settings> settingsProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public CalendarSettingsActivity_MembersInjector(Provider<Settings> settingsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.settingsProvider = settingsProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * The providers are asked anew on every call. Repeated injection may therefore hand over new
     * objects, depending on provider scope.
     */
    @Override
    public void injectMembers(CalendarSettingsActivity instance) {
        injectPreferenceStore(instance, settingsProvider.get());
        injectViewModelProviderFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectPreferenceStore(CalendarSettingsActivity instance, Settings preferenceStore) {
        instance.settings = preferenceStore;
    }

    public static void injectViewModelProviderFactory(CalendarSettingsActivity instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelFactory = viewModelProviderFactory;
    }
}
