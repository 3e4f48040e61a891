/*
 * Yields the markets view model as a plain ViewModel. get() takes a MarketsViewModel from the
 * stored provider, hands it to the module's provideViewModel and returns that same instance after
 * checkNotNull confirms it is present.
 */
package com.solderex.stocks.ui.main.fragment.markets.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.main.fragment.markets.MarketsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MarketsViewModelProvider implements Factory<ViewModel> {
  private final MarketsModule module;

  private final Provider<MarketsViewModel> viewModelProvider;

  public MarketsViewModelProvider(
      MarketsModule module, Provider<MarketsViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    MarketsViewModel viewModel = viewModelProvider.get();
    module.provideViewModel(viewModel);
    Preconditions.checkNotNull(
        viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  /**
   * Static shorthand for the constructor that only stores the module and provider, so nothing is
   * built until get() runs.
   */
  public static MarketsViewModelProvider create(
      MarketsModule module, Provider<MarketsViewModel> viewModelProvider) {
    return new MarketsViewModelProvider(module, viewModelProvider);
  }
}
