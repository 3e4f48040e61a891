/*
 * Builds an AddStockViewModel from a DaoProvider and a Bundle. Each get call fetches both from
 * their own providers and constructs a new view model.
 */
package com.solderex.stocks.ui.common.dialog.add_stock;

import android.os.Bundle;

import com.solderex.stocks.repository.room.DaoProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddStockViewModel_Factory implements Factory<AddStockViewModel> {
    private final Provider<DaoProvider> databaseProvider;
    private final Provider<Bundle> bundleProvider;

    public AddStockViewModel_Factory(Provider<DaoProvider> databaseProvider, Provider<Bundle> bundleProvider) {
        this.databaseProvider = databaseProvider;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public AddStockViewModel get() {
        return new AddStockViewModel(databaseProvider.get(), bundleProvider.get());
    }

    /**
     * Static counterpart of the constructor. It keeps the same provider order: DAO source, then
     * bundle.
     */
    public static AddStockViewModel_Factory create(Provider<DaoProvider> database, Provider<Bundle> bundle) {
          return new AddStockViewModel_Factory(database, bundle);
    }
}
