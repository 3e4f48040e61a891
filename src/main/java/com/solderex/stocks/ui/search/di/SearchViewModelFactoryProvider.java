/*
 * Supplies the ViewModelProvider.Factory binding for the search screen. get() resolves a
 * ViewModelProviderFactory from its provider and passes it, with the held SearchModule, to the
 * static provideViewModelFactory. That static method can also be called directly with both values.
 */
package com.solderex.stocks.ui.search.di;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
    private final SearchModule module;
    private final Provider<ViewModelProviderFactory> viewModelFactoryProvider;

    public SearchViewModelFactoryProvider(SearchModule module,
                                          Provider<ViewModelProviderFactory> viewModelFactoryProvider) {
        this.module = module;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        return provideViewModelFactory(module, viewModelFactoryProvider.get());
    }

    public static ViewModelProvider.Factory provideViewModelFactory(SearchModule
                                                                            instance, ViewModelProviderFactory viewModelFactory) {
        // The module call comes before the null check, so the module receives the value even when
        // it is null. A null value then fails at the check with a NullPointerException.
        instance.provideViewModelFactory(viewModelFactory);
        Preconditions.checkNotNull(viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
        return (ViewModelProvider.Factory) viewModelFactory;
    }
}
