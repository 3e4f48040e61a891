/*
 * Builds a DeletePortfolioViewModel from a DaoProvider and a Bundle. Each get call asks both
 * providers again and constructs a new view model.
 */
package com.solderex.stocks.ui.common.dialog.delete_portfolio;

import android.os.Bundle;

import com.solderex.stocks.repository.room.DaoProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeletePortfolioViewModel_Factory implements Factory<DeletePortfolioViewModel> {
    private final Provider<DaoProvider> databaseProvider;
    private final Provider<Bundle> bundleProvider;

    public DeletePortfolioViewModel_Factory(Provider<DaoProvider> databaseProvider, Provider<Bundle> bundleProvider) {
        this.databaseProvider = databaseProvider;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public DeletePortfolioViewModel get() {
        return new DeletePortfolioViewModel(databaseProvider.get(), bundleProvider.get());
    }

    /**
     * Static counterpart of the constructor, using the same provider order.
     */
    public static DeletePortfolioViewModel_Factory create(Provider<DaoProvider> database, Provider<Bundle> bundle) {
          return new DeletePortfolioViewModel_Factory(database, bundle);
    }
}
