/*
 * Injects a MarketsFragment with a view model factory and a DataProvider, each taken from its own
 * provider whenever injectMembers runs. The static setters let a caller assign either field alone
 * with a value it already holds.
 */
package com.solderex.stocks.ui.main.fragment.markets;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.catalog.DataProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets both injected fields. The fragment must be injected before it reads viewModelFactory or
 * dataProvider.
 */
public final class MarketsFragment_MembersInjector implements MembersInjector<MarketsFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<DataProvider> dataProviderProvider;

    public MarketsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                           Provider<DataProvider> dataProviderProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.dataProviderProvider = dataProviderProvider;
    }

    @Override
    public void injectMembers(MarketsFragment instance) {
        // The factory is assigned before the data provider. If the second provider throws, the
        // fragment is left with only viewModelFactory set.
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
        injectDataProvider(instance, this.dataProviderProvider.get());
    }

    /**
     * Writes the field directly, with no null check on the factory passed in.
     */
    public static void injectViewModelFactory(MarketsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Assigns the field directly, so dataProvider must not become private in MarketsFragment.
     */
    public static void injectDataProvider(MarketsFragment instance, DataProvider dataProvider) {
        instance.dataProvider = dataProvider;
    }
}
