/*
 * Gives the module the shared view-model factory, then returns that same factory typed as the
 * lifecycle factory.
 */
package com.solderex.stocks.ui.large_chart.di;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Preconditions;

public final class LargeChartFactoryProvider {
  public static ViewModelProvider.Factory provideFactory(LargeChartModule instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.provideViewModelFactory(viewModelFactory);
    // A null factory argument throws here.
    return Preconditions.checkNotNull(viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
  }
}
