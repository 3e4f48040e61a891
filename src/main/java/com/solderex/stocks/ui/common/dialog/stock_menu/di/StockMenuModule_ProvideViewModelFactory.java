/*
 * Binds a StockMenuViewModel under the general ViewModel type. It takes the view model from its
 * provider, passes it to StockMenuModule.provideViewModel, and returns that same instance after a
 * null check, so a request for ViewModel here yields exactly what the provider built.
 */
package com.solderex.stocks.ui.common.dialog.stock_menu.di;

import androidx.lifecycle.ViewModel;
import com.solderex.stocks.ui.common.dialog.stock_menu.StockMenuViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StockMenuModule_ProvideViewModelFactory implements Factory<ViewModel> {

  private final StockMenuModule module;

  private final Provider<StockMenuViewModel> viewModelProvider;

  public StockMenuModule_ProvideViewModelFactory(StockMenuModule module,
      Provider<StockMenuViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * One provider call per get, so each call gives a fresh view model unless that provider is
   * scoped.
   */
  @Override
  public ViewModel get() {
    StockMenuViewModel viewModel = viewModelProvider.get();
    // The bound value is the injected view model itself.
    module.provideViewModel(viewModel);
    // A null view model from the provider throws here rather than being returned.
    Preconditions.checkNotNull(
        viewModel,
        "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static StockMenuModule_ProvideViewModelFactory create(StockMenuModule module,
      Provider<StockMenuViewModel> viewModelProvider) {
    return new StockMenuModule_ProvideViewModelFactory(module, viewModelProvider);
  }
}
