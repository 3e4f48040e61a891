/*
 * Fills the two injected fields of a DetailsActivity, a Settings and a ViewModelProvider.Factory.
 * Each value is taken from its Provider when injectMembers runs, not when the injector is built,
 * and settings are set before the factory.
 */
package com.solderex.stocks.ui.details;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.di.storage.Settings;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DetailsActivityMembersInjector implements MembersInjector<DetailsActivity> {
    private final Provider<Settings> settingsProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public DetailsActivityMembersInjector(Provider<Settings> settingsProvider,
                                          Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.settingsProvider = settingsProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(DetailsActivity instance) {
        injectPreferences(instance, settingsProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Static, so a caller that already holds a Settings can set the field without a Provider. It
     * writes instance.preferences directly from another class, so that field cannot be private.
     */
    public static void injectPreferences(DetailsActivity instance, Settings preferences) {
        instance.preferences = preferences;
    }

    public static void injectViewModelFactory(DetailsActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
