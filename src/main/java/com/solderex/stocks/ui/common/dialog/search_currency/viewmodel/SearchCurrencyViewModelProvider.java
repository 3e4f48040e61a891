/*
 * Supplies the currency search view model under the general ViewModel type. Each get pulls a new
 * SearchCurrencyViewModel from the injected provider and passes it to the module's
 * provideViewModel. It then null-checks that same object and returns it cast to ViewModel. The
 * module call contributes nothing to the returned value.
 */
package com.solderex.stocks.ui.common.dialog.search_currency.viewmodel;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.common.dialog.search_currency.SearchCurrencyViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchCurrencyViewModelProvider implements Factory<ViewModel> {
    private final SearchCurrencyModule module;

    private final Provider<SearchCurrencyViewModel> viewModelProvider;

    public SearchCurrencyViewModelProvider(SearchCurrencyModule module,
            Provider<SearchCurrencyViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    public static SearchCurrencyViewModelProvider create(SearchCurrencyModule module,
            Provider<SearchCurrencyViewModel> viewModelProvider) {
        return new SearchCurrencyViewModelProvider(module, viewModelProvider);
    }

    @Override
    public ViewModel get() {
        // Kept in a local so the module call and the return use one instance rather than two
        // separate provider results.
        SearchCurrencyViewModel viewModel = viewModelProvider.get();
        // The module binding is invoked, but the given instance is what gets returned.
        module.provideViewModel(viewModel);
        // A null result throws NullPointerException with this message, because this ViewModel
        // binding does not permit null.
        Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return (ViewModel) viewModel;
    }
}
