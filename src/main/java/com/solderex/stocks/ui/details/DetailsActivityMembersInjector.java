package com.solderex.stocks.ui.details;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.di.storage.Settings;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills an existing DetailsActivity's fields. Every injectMembers call asks both providers again,
 * so the values come from whatever the providers return at that moment.
 */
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
        // Neither setter reads the other field, so the order of these two steps carries no
        // dependency.
        injectDispatchingInjector(instance, settingsProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Despite the method name, this stores the Settings into the component field.
     */
    public static void injectDispatchingInjector(DetailsActivity instance, Settings component) {
        instance.component = component;
    }

    public static void injectViewModelFactory(DetailsActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
