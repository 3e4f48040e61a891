/*
 * Exposes a shared ViewModelProviderFactory as the ViewModelProvider.Factory used by the stock
 * search dialog. The module's provideViewModelFactory runs with the incoming factory, and its
 * result is ignored. The incoming object is then null-checked and returned as the interface type.
 */
package com.solderex.stocks.ui.common.dialog.search_stock.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchStockFactoryProvider {
    public static ViewModelProvider.Factory provideViewModelFactory(SearchStockModule module,
            ViewModelProviderFactory viewModelFactory) {
        // The module binding is invoked, but the given instance is what gets returned.
        module.provideViewModelFactory(viewModelFactory);
        // A null factory stops here with NullPointerException and this message rather than
        // reaching the dialog.
        Preconditions.checkNotNull(viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
        return (ViewModelProvider.Factory) viewModelFactory;
    }
}
