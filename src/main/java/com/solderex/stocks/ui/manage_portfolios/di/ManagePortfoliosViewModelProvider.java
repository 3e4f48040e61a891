/*
 * Yields the manage portfolios view model typed as ViewModel. get() takes a
 * ManagePortfoliosViewModel from the stored provider, passes it to the module's provideViewModel,
 * then null-checks and returns that same instance.
 */
package com.solderex.stocks.ui.manage_portfolios.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.manage_portfolios.ManagePortfoliosViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ManagePortfoliosViewModelProvider implements Factory<ViewModel> {
  private final ManagePortfoliosModule module;

  private final Provider<ManagePortfoliosViewModel> viewModelProvider;

  public ManagePortfoliosViewModelProvider(
      ManagePortfoliosModule module, Provider<ManagePortfoliosViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    ManagePortfoliosViewModel viewModel = viewModelProvider.get();
    // Only the call is made here, and any result of provideViewModel is dropped, so the provider's
    // instance is what gets returned.
    module.provideViewModel(viewModel);
    Preconditions.checkNotNull(
        viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  /**
   * This stores its two arguments and calls neither.
   */
  public static ManagePortfoliosViewModelProvider create(
      ManagePortfoliosModule module, Provider<ManagePortfoliosViewModel> viewModelProvider) {
    return new ManagePortfoliosViewModelProvider(module, viewModelProvider);
  }
}
