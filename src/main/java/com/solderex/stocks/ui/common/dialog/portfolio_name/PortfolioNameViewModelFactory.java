/*
 * Builds a PortfolioNameViewModel from two injected providers: one for the DAO source and one for
 * an argument Bundle. Both providers are stored untouched at construction and read only when get
 * runs. Because of this, the Bundle a view model receives is whatever the argument provider yields
 * at that moment, not when this factory was made.
 */
package com.solderex.stocks.ui.common.dialog.portfolio_name;

import android.os.Bundle;

import com.solderex.stocks.repository.room.DaoProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PortfolioNameViewModelFactory implements Factory<PortfolioNameViewModel> {
    private final Provider<DaoProvider> databaseProvider;

    private final Provider<Bundle> argumentsProvider;

    public PortfolioNameViewModelFactory(Provider<DaoProvider> databaseProvider,
            Provider<Bundle> argumentsProvider) {
        this.databaseProvider = databaseProvider;
        this.argumentsProvider = argumentsProvider;
    }

    public static PortfolioNameViewModelFactory create(Provider<DaoProvider> databaseProvider,
            Provider<Bundle> argumentsProvider) {
        return new PortfolioNameViewModelFactory(databaseProvider, argumentsProvider);
    }

    @Override
    public PortfolioNameViewModel get() {
        // The DAO source is resolved before the Bundle, matching the view model's constructor
        // order; each call yields a new view model.
        return new PortfolioNameViewModel(databaseProvider.get(), argumentsProvider.get());
    }
}
