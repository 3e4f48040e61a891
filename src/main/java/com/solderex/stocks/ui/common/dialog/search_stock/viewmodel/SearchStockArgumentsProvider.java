/*
 * Provides the stock search dialog's argument Bundle by calling the module's provideArguments on
 * every get, without caching the result.
 */
package com.solderex.stocks.ui.common.dialog.search_stock.viewmodel;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchStockArgumentsProvider implements Factory<Bundle> {
    private final SearchStockModule module;

    public SearchStockArgumentsProvider(SearchStockModule module) {
        this.module = module;
    }

    public static SearchStockArgumentsProvider create(SearchStockModule module) {
        return new SearchStockArgumentsProvider(module);
    }

    @Override
    public Bundle get() {
        // If provideArguments yields null, NullPointerException with this message is thrown, so
        // the view model factory never gets a null Bundle from here.
        return Preconditions.checkNotNull(module.provideArguments(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
