/*
 * Yields the portfolios view model typed as ViewModel. get() obtains a PortfoliosViewModel from
 * the stored provider, passes it to the module's provideViewModel and returns that instance once
 * checkNotNull has passed.
 */
package com.solderex.stocks.ui.main.fragment.portfolios.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.main.fragment.portfolios.PortfoliosViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PortfoliosViewModelProvider implements Factory<ViewModel> {
  private final PortfoliosModule module;

  private final Provider<PortfoliosViewModel> viewModelProvider;

  public PortfoliosViewModelProvider(
      PortfoliosModule module, Provider<PortfoliosViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    PortfoliosViewModel viewModel = viewModelProvider.get();
    // Whatever provideViewModel returns is not used, and the instance from the provider is what
    // callers receive.
    module.provideViewModel(viewModel);
    Preconditions.checkNotNull(
        viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  /**
   * It stores the module and provider only, so no view model exists until get() is called.
   */
  public static PortfoliosViewModelProvider create(
      PortfoliosModule module, Provider<PortfoliosViewModel> viewModelProvider) {
    return new PortfoliosViewModelProvider(module, viewModelProvider);
  }
}
