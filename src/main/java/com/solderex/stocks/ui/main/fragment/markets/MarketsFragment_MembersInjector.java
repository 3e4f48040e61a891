package com.solderex.stocks.ui.main.fragment.markets;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.catalog.DataProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets both injected fields. The fragment must be injected before it reads viewModelFactory or
 * marketsRepository.
 */
public final class MarketsFragment_MembersInjector implements MembersInjector<MarketsFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<DataProvider> marketsRepositoryProvider;

    public MarketsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                           Provider<DataProvider> marketsRepositoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.marketsRepositoryProvider = marketsRepositoryProvider;
    }

    @Override
    public void injectMembers(MarketsFragment instance) {
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
        injectMarketsRepository(instance, this.marketsRepositoryProvider.get());
    }

    public static void injectViewModelFactory(MarketsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Assigns the field directly, so marketsRepository must not become private in MarketsFragment.
     */
    public static void injectMarketsRepository(MarketsFragment instance, DataProvider marketsRepository) {
        instance.resources = marketsRepository;
    }
}
