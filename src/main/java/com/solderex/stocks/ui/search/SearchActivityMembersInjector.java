/*
 * Injects a SearchActivity for Dagger: injectMembers takes one ViewModelProvider.Factory from the
 * stored provider, and the static setter writes it into the activity's viewModelFactory field.
 */
package com.solderex.stocks.ui.search;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivityMembersInjector
        implements MembersInjector<SearchActivity> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public SearchActivityMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public void injectMembers(SearchActivity instance) {
        // The provider is asked for the factory on each injection, not when this injector is
        // constructed.
        injectViewModelFactory(instance, factoryProvider.get());
    }

    public static void injectViewModelFactory(SearchActivity instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
