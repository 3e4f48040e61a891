/*
 * Presents a StocksViewModel as a plain ViewModel. get() fetches one from the provider and passes
 * it to the module's provideStocksViewModel. It then returns the fetched instance rather than the
 * module call's result.
 */
package com.solderex.stocks.ui.common.fragment.stocks.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.common.fragment.stocks.StocksViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StocksModuleViewModelFactory implements Factory<ViewModel> {
  private final StocksModule module;

  private final Provider<StocksViewModel> modelProvider;

  public StocksModuleViewModelFactory(
      StocksModule module, Provider<StocksViewModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static StocksModuleViewModelFactory create(
      StocksModule module, Provider<StocksViewModel> modelProvider) {
    return new StocksModuleViewModelFactory(module, modelProvider);
  }

  @Override
  public ViewModel get() {
    StocksViewModel model = modelProvider.get();
    module.provideStocksViewModel(model);
    // A null model throws NullPointerException with this message instead of reaching the caller.
    return Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
  }
}
