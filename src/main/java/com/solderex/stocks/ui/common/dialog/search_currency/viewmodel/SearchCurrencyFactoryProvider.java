/*
 * Exposes a shared ViewModelProviderFactory as the ViewModelProvider.Factory used by the currency
 * search dialog. The module's provideViewModelFactory runs with the incoming factory, and its
 * return value is discarded. The incoming object is then null-checked and returned as the
 * interface type.
 */
package com.solderex.stocks.ui.common.dialog.search_currency.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchCurrencyFactoryProvider {
    public static ViewModelProvider.Factory provideViewModelFactory(SearchCurrencyModule module,
            ViewModelProviderFactory viewModelFactory) {
        // The module binding is invoked, but the given instance is what gets returned.
        module.provideViewModelFactory(viewModelFactory);
        // A null factory is rejected with NullPointerException and this message instead of being
        // injected into the dialog.
        Preconditions.checkNotNull(viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
        return (ViewModelProvider.Factory) viewModelFactory;
    }
}
