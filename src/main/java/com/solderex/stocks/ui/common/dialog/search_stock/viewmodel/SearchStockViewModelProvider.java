/*
 * Supplies the stock search view model under the general ViewModel type. Each get obtains a new
 * SearchStockViewModel from the injected provider, which itself needs an event bus and an argument
 * Bundle. The instance is passed to the module's provideViewModel, then null-checked and returned
 * cast to ViewModel. The module call's return value is not used.
 */
package com.solderex.stocks.ui.common.dialog.search_stock.viewmodel;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.common.dialog.search_stock.SearchStockViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchStockViewModelProvider implements Factory<ViewModel> {
    private final SearchStockModule module;

    private final Provider<SearchStockViewModel> viewModelProvider;

    public SearchStockViewModelProvider(SearchStockModule module,
            Provider<SearchStockViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    public static SearchStockViewModelProvider create(SearchStockModule module,
            Provider<SearchStockViewModel> viewModelProvider) {
        return new SearchStockViewModelProvider(module, viewModelProvider);
    }

    @Override
    public ViewModel get() {
        // Stored once so the module sees the exact object that is returned.
        SearchStockViewModel viewModel = viewModelProvider.get();
        // The module binding is invoked, but the given instance is what gets returned.
        module.provideViewModel(viewModel);
        // Null is refused with NullPointerException and this message, because the binding is
        // non-nullable.
        Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return (ViewModel) viewModel;
    }
}
