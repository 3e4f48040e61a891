/*
 * Creates a MarketsViewModel around the DataProvider its provider returns, asking the provider
 * again on every get. create only wraps the provider and resolves nothing.
 */
package com.solderex.stocks.ui.main.fragment.markets;

import com.solderex.stocks.catalog.DataProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MarketsViewModel_Factory implements Factory<MarketsViewModel> {
    private final Provider<DataProvider> marketsRepositoryProvider;

    public MarketsViewModel_Factory(Provider<DataProvider> marketsRepositoryProvider) {
        this.marketsRepositoryProvider = marketsRepositoryProvider;
    }

    @Override
    public MarketsViewModel get() {
        return new MarketsViewModel(this.marketsRepositoryProvider.get());
    }

    public static MarketsViewModel_Factory create(Provider<DataProvider> marketsRepositoryProvider) {
        return new MarketsViewModel_Factory(marketsRepositoryProvider);
    }

}
