/*
 * Fills both injectable fields of a MainActivity. injectMembers takes one value from each provider
 * and passes it to a static setter that assigns the field directly. The public setters also let a
 * caller set a single field with a value it already holds.
 */
package com.solderex.stocks.ui.main;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.di.storage.Settings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<Settings> appPreferencesProvider;

    public MainActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                        Provider<Settings> appPreferencesProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // The factory is set before the preferences, and each call to injectMembers asks both
        // providers again. If the second provider throws, the activity keeps only the factory.
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
        injectAppPreferences(instance, this.appPreferencesProvider.get());
    }

    public static void injectViewModelFactory(MainActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAppPreferences(MainActivity instance, Settings appPreferences) {
        instance.preferences = appPreferences;
    }
}
