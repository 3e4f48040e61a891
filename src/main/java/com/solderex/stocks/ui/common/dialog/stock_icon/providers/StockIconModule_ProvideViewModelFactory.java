/*
 * Binds a StockIconViewModel under the general ViewModel type. It takes the view model from its
 * provider, passes it to StockIconModule.provideViewModel, and returns that same instance after a
 * null check, so anything asking for a ViewModel here receives the object the provider built.
 */
package com.solderex.stocks.ui.common.dialog.stock_icon.providers;

import androidx.lifecycle.ViewModel;
import com.solderex.stocks.ui.common.dialog.stock_icon.StockIconViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StockIconModule_ProvideViewModelFactory implements Factory<ViewModel> {

  private final StockIconModule module;

  private final Provider<StockIconViewModel> viewModelProvider;

  public StockIconModule_ProvideViewModelFactory(StockIconModule module,
      Provider<StockIconViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * The provider is used once per call, so each call yields a fresh view model unless that
   * provider is scoped.
   */
  @Override
  public ViewModel get() {
    StockIconViewModel viewModel = viewModelProvider.get();
    // The bound value is the injected view model itself.
    module.provideViewModel(viewModel);
    // A null from the provider throws here rather than being returned as a ViewModel.
    Preconditions.checkNotNull(
        viewModel,
        "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static StockIconModule_ProvideViewModelFactory create(StockIconModule module,
      Provider<StockIconViewModel> viewModelProvider) {
    return new StockIconModule_ProvideViewModelFactory(module, viewModelProvider);
  }
}
