/*
 * Presents a StocksOverviewViewModel as the general ViewModel type. get() takes one from the
 * provider and passes it to the module's provideViewModel. It then returns the provider's
 * instance, so the module call's result is not what callers receive.
 */
package com.solderex.stocks.ui.common.fragment.stocks_overview.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.common.fragment.stocks_overview.StocksOverviewViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StocksOverviewModuleViewModelFactory implements Factory<ViewModel> {
  private final StocksOverviewModule module;

  private final Provider<StocksOverviewViewModel> modelProvider;

  public StocksOverviewModuleViewModelFactory(
      StocksOverviewModule module, Provider<StocksOverviewViewModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static StocksOverviewModuleViewModelFactory create(
      StocksOverviewModule module, Provider<StocksOverviewViewModel> modelProvider) {
    return new StocksOverviewModuleViewModelFactory(module, modelProvider);
  }

  @Override
  public ViewModel get() {
    StocksOverviewViewModel model = modelProvider.get();
    module.provideViewModel(model);
    // A null model fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
  }
}
