/*
 * Exposes a SearchViewModel under the plain ViewModel type for Dagger. get() obtains one from its
 * provider, passes it to SearchModule.provideViewModel, checks it for null and returns it upcast.
 */
package com.solderex.stocks.ui.search.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.search.SearchViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchViewModelProvider
        implements Factory<ViewModel> {
    private final SearchModule module;
    private final Provider<SearchViewModel> viewModelProvider;

    public SearchViewModelProvider(SearchModule module, Provider<SearchViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    public static SearchViewModelProvider create(SearchModule module, Provider<SearchViewModel> viewModelProvider) {
        return new SearchViewModelProvider(module, viewModelProvider);
    }

    @Override
    public ViewModel get() {
        SearchModule searchModule = module;
        SearchViewModel viewModel = viewModelProvider.get();
        // This runs before the null check, so a null view model reaches the module before the
        // NullPointerException is thrown.
        searchModule.provideViewModel(viewModel);
        Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return (ViewModel) viewModel;
    }
}
