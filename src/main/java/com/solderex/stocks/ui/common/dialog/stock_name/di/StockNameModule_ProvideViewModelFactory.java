/*
 * Binds a StockNameViewModel under the general ViewModel type. It takes the view model from its
 * provider, passes it to StockNameModule.provideViewModel, and returns that same instance after a
 * null check, so a request for ViewModel here yields exactly the object the provider built.
 */
package com.solderex.stocks.ui.common.dialog.stock_name.di;

import androidx.lifecycle.ViewModel;
import com.solderex.stocks.ui.common.dialog.stock_name.StockNameViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StockNameModule_ProvideViewModelFactory implements Factory<ViewModel> {

  private final StockNameModule module;

  private final Provider<StockNameViewModel> viewModelProvider;

  public StockNameModule_ProvideViewModelFactory(StockNameModule module,
      Provider<StockNameViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * One provider call per get, so each call yields a fresh view model unless that provider is
   * scoped.
   */
  @Override
  public ViewModel get() {
    StockNameViewModel viewModel = viewModelProvider.get();
    // The bound value is the injected view model itself.
    module.provideViewModel(viewModel);
    // A null from the provider throws here instead of being returned.
    Preconditions.checkNotNull(
        viewModel,
        "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static StockNameModule_ProvideViewModelFactory create(StockNameModule module,
      Provider<StockNameViewModel> viewModelProvider) {
    return new StockNameModule_ProvideViewModelFactory(module, viewModelProvider);
  }
}
