/*
 * Fills the two injected fields of a ChartFragment, a Settings and a ViewModelProvider.Factory.
 * Each value is fetched from its Provider only when injectMembers runs, with settings set before
 * the factory.
 */
package com.solderex.stocks.ui.details.fragment.chart;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.di.storage.Settings;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ChartFragmentMembersInjector implements MembersInjector<ChartFragment> {
    private final Provider<Settings> settingsProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public ChartFragmentMembersInjector(Provider<Settings> settingsProvider,
                                        Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.settingsProvider = settingsProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(ChartFragment instance) {
        injectPreferences(instance, settingsProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Static, so a ready Settings can be set without a Provider. It writes instance.preferences
     * directly from this class, so that field cannot be private.
     */
    public static void injectPreferences(ChartFragment instance, Settings preferences) {
        instance.preferences = preferences;
    }

    public static void injectViewModelFactory(ChartFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
