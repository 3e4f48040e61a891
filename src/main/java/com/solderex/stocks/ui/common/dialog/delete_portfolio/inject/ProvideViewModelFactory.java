/*
 * Exposes the delete-portfolio view model under the general ViewModel type. get pulls a
 * DeletePortfolioViewModel from its provider and hands it to the module's provideViewModel. It
 * then null-checks that same instance and returns it.
 */
package com.solderex.stocks.ui.common.dialog.delete_portfolio.inject;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.common.dialog.delete_portfolio.DeletePortfolioViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideViewModelFactory implements Factory<ViewModel> {
    private final DeletePortfolioModule module;
    private final Provider<DeletePortfolioViewModel> viewModelProvider;

    public ProvideViewModelFactory(DeletePortfolioModule module, Provider<DeletePortfolioViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public ViewModel get() {
        DeletePortfolioViewModel viewModel = viewModelProvider.get();
        // The module method's return value is ignored. The instance returned below is the
        // provider's own.
        module.provideViewModel(viewModel);
        // A null from the provider is passed to the module call before this check throws
        // NullPointerException.
        Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }

    public static ProvideViewModelFactory create(DeletePortfolioModule module, Provider<DeletePortfolioViewModel> viewModel) {
          return new ProvideViewModelFactory(module, viewModel);
    }
}
