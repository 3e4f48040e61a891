/*
 * Builds SharesViewModel instances for Dagger from providers of a DaoProvider, a DataProvider and
 * a Bundle. The constructor and the static create only store the providers. get() resolves each
 * provider at call time and passes the results to the SharesViewModel constructor.
 */
package com.solderex.stocks.ui.shares;

import android.os.Bundle;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.repository.room.DaoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharesViewModelFactory
        implements Factory<SharesViewModel> {
    private final Provider<DaoProvider> roomRepositoryProvider;
    private final Provider<DataProvider> sharesSourceProvider;
    private final Provider<Bundle> bundleProvider;

    public SharesViewModelFactory(Provider<DaoProvider> roomRepositoryProvider,
                                  Provider<DataProvider> sharesSourceProvider,
                                  Provider<Bundle> bundleProvider) {
        this.roomRepositoryProvider = roomRepositoryProvider;
        this.sharesSourceProvider = sharesSourceProvider;
        this.bundleProvider = bundleProvider;
    }

    public static SharesViewModelFactory create(Provider<DaoProvider> roomRepositoryProvider,
                                                Provider<DataProvider> sharesSourceProvider,
                                                Provider<Bundle> bundleProvider) {
        return new SharesViewModelFactory(roomRepositoryProvider, sharesSourceProvider, bundleProvider);
    }

    @Override
    public SharesViewModel get() {
        // The order differs from the search factory: the DAO provider comes first here, then the
        // data source, then the bundle, matching the SharesViewModel constructor.
        return new SharesViewModel(roomRepositoryProvider.get(), sharesSourceProvider.get(), bundleProvider.get());
    }
}
