/*
 * Exposes the add-stock view model under the general ViewModel type. get pulls an
 * AddStockViewModel from its provider and passes it to the module's provideViewModel. It then
 * null-checks that same instance and returns it.
 */
package com.solderex.stocks.ui.common.dialog.add_stock.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.common.dialog.add_stock.AddStockViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideViewModelFactory implements Factory<ViewModel> {
    private final AddStockModule module;
    private final Provider<AddStockViewModel> viewModelProvider;

    public ProvideViewModelFactory(AddStockModule module, Provider<AddStockViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public ViewModel get() {
        AddStockViewModel viewModel = viewModelProvider.get();
        // Any return value of provideViewModel is discarded. Callers get the provider's instance.
        module.provideViewModel(viewModel);
        // A null from the provider is handed to the module before this check throws
        // NullPointerException.
        Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }

    public static ProvideViewModelFactory create(AddStockModule module, Provider<AddStockViewModel> viewModel) {
          return new ProvideViewModelFactory(module, viewModel);
    }
}
