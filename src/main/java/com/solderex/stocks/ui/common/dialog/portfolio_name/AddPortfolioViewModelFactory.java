/*
 * Builds an AddPortfolioViewModel on demand from a DaoProvider held behind a Provider. The
 * constructor and create only store the provider, and the DAO source is pulled once per get call.
 * Whether callers share one DAO source or get several is therefore decided by how that provider is
 * scoped.
 */
package com.solderex.stocks.ui.common.dialog.portfolio_name;

import com.solderex.stocks.repository.room.DaoProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddPortfolioViewModelFactory implements Factory<AddPortfolioViewModel> {
    private final Provider<DaoProvider> databaseProvider;

    public AddPortfolioViewModelFactory(Provider<DaoProvider> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static AddPortfolioViewModelFactory create(Provider<DaoProvider> databaseProvider) {
        return new AddPortfolioViewModelFactory(databaseProvider);
    }

    @Override
    public AddPortfolioViewModel get() {
        // Each call constructs a new view model, so two get calls give two distinct instances even
        // when the DAO source is the same.
        return new AddPortfolioViewModel(databaseProvider.get());
    }
}
