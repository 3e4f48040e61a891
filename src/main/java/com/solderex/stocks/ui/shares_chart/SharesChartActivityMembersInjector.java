/*
 * Injects a SharesChartActivity for Dagger with two fields. injectMembers resolves a Settings and
 * a ViewModelProvider.Factory from the stored providers and writes them, through two static
 * setters, into the activity's preferences and viewModelFactory fields.
 */
package com.solderex.stocks.ui.shares_chart;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.di.storage.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharesChartActivityMembersInjector
        implements MembersInjector<SharesChartActivity> {
    private final Provider<Settings> preferencesProvider;
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public SharesChartActivityMembersInjector(Provider<Settings> preferencesProvider,
                                              Provider<ViewModelProvider.Factory> factoryProvider) {
        this.preferencesProvider = preferencesProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public void injectMembers(SharesChartActivity instance) {
        // The preferences are set before the factory, and each provider is asked once per
        // injection. Both setters can also be called on their own without an injector instance.
        injectPreferences(instance, preferencesProvider.get());
        injectViewModelFactory(instance, factoryProvider.get());
    }

    public static void injectPreferences(SharesChartActivity instance,
                                         Settings preferences) {
        instance.preferences = preferences;
    }

    public static void injectViewModelFactory(SharesChartActivity instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
