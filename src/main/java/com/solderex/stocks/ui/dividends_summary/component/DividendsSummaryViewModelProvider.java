/*
 * Exposes DividendsSummaryViewModel as a plain ViewModel: get() builds a fresh instance from the
 * held provider, passes it to the module, then returns that same instance after a null check.
 */
package com.solderex.stocks.ui.dividends_summary.component;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.dividends_summary.DividendsSummaryViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DividendsSummaryViewModelProvider implements Factory<ViewModel> {
  private final DividendsSummaryModule module;

  private final Provider<DividendsSummaryViewModel> viewModelProvider;

  public DividendsSummaryViewModelProvider(DividendsSummaryModule module,
      Provider<DividendsSummaryViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    DividendsSummaryViewModel viewModel = viewModelProvider.get();
    // The module call's result is discarded, so anything it does to the view model must be a side
    // effect on the instance itself.
    module.provideViewModel(viewModel);
    return Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DividendsSummaryViewModelProvider create(DividendsSummaryModule module,
      Provider<DividendsSummaryViewModel> viewModelProvider) {
    return new DividendsSummaryViewModelProvider(module, viewModelProvider);
  }
}
