/*
 * Exposes LargeChartViewModel as a ViewModel: get() takes a fresh instance from the provider,
 * passes it through the module's provideViewModel, and returns the provider's instance after a
 * null check.
 */
package com.solderex.stocks.ui.large_chart.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.large_chart.LargeChartViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LargeChartViewModelProvider implements Factory<ViewModel> {
  private final LargeChartModule module;

  private final Provider<LargeChartViewModel> viewModelProvider;

  public LargeChartViewModelProvider(LargeChartModule module,
      Provider<LargeChartViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    LargeChartViewModel viewModel = viewModelProvider.get();
    // The module's return value is ignored, so the caller always receives the instance built on
    // the line above, not anything the module might substitute.
    module.provideViewModel(viewModel);
    return Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LargeChartViewModelProvider create(LargeChartModule module,
      Provider<LargeChartViewModel> viewModelProvider) {
    return new LargeChartViewModelProvider(module, viewModelProvider);
  }
}
