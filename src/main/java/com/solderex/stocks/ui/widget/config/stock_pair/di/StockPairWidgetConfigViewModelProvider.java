/*
 * Supplies the stock pair config view model typed as a plain ViewModel, so it can be looked up by
 * its base type. The class keeps the module and a view model provider. Calling get pulls a view
 * model from the provider, passes it to the module, then null-checks it and returns it.
 */
package com.solderex.stocks.ui.widget.config.stock_pair.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.widget.config.stock_pair.StockPairWidgetConfigViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StockPairWidgetConfigViewModelProvider
    implements Factory<ViewModel> {

  private final StockPairWidgetConfigModule factory;

  private final Provider<StockPairWidgetConfigViewModel> viewModelProvider;

  public StockPairWidgetConfigViewModelProvider(StockPairWidgetConfigModule factory,
      Provider<StockPairWidgetConfigViewModel> viewModelProvider) {
    this.factory = factory;
    this.viewModelProvider = viewModelProvider;
  }

  public static StockPairWidgetConfigViewModelProvider create(StockPairWidgetConfigModule factory,
      Provider<StockPairWidgetConfigViewModel> viewModelProvider) {
    return new StockPairWidgetConfigViewModelProvider(factory, viewModelProvider);
  }

  @Override
  public ViewModel get() {
    StockPairWidgetConfigViewModel viewModel = viewModelProvider.get();
    factory.provideViewModel(viewModel);
    // Throws NullPointerException with this message if the provider returned null, so callers
    // never receive a null ViewModel.
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return (ViewModel) viewModel;
  }
}
