/*
 * Builds SearchViewModel instances for Dagger from three providers: a StockRepository, a
 * DaoProvider and a Bundle. The static create and the constructor only store the providers, and
 * nothing is resolved until get(). Each get() asks every provider once and passes the three
 * results to the SearchViewModel constructor.
 */
package com.solderex.stocks.ui.search;

import android.os.Bundle;

import com.solderex.stocks.di.chart.StockRepository;
import com.solderex.stocks.repository.room.DaoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModelFactory
        implements Factory<SearchViewModel> {
    private final Provider<StockRepository> searchSourceProvider;
    private final Provider<DaoProvider> roomRepositoryProvider;
    private final Provider<Bundle> bundleProvider;

    public SearchViewModelFactory(Provider<StockRepository> searchSourceProvider,
                                  Provider<DaoProvider> roomRepositoryProvider,
                                  Provider<Bundle> bundleProvider) {
        this.searchSourceProvider = searchSourceProvider;
        this.roomRepositoryProvider = roomRepositoryProvider;
        this.bundleProvider = bundleProvider;
    }

    public static SearchViewModelFactory create(Provider<StockRepository> searchSourceProvider,
                                                Provider<DaoProvider> roomRepositoryProvider,
                                                Provider<Bundle> bundleProvider) {
        return new SearchViewModelFactory(searchSourceProvider, roomRepositoryProvider, bundleProvider);
    }

    @Override
    public SearchViewModel get() {
        // The argument order must match the SearchViewModel constructor: repository, then DAO
        // provider, then bundle. Each call builds a new view model.
        return new SearchViewModel(searchSourceProvider.get(), roomRepositoryProvider.get(), bundleProvider.get());
    }
}
