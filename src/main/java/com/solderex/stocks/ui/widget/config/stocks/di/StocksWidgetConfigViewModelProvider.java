/*
 * Exposes the stocks config view model under its base ViewModel type. It holds the module and a
 * provider of the view model. Calling get takes one view model from the provider, hands it to the
 * module, and returns it after a null check.
 */
package com.solderex.stocks.ui.widget.config.stocks.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.widget.config.stocks.StocksWidgetConfigViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StocksWidgetConfigViewModelProvider
    implements Factory<ViewModel> {

  private final StocksWidgetConfigModule factory;

  private final Provider<StocksWidgetConfigViewModel> viewModelProvider;

  public StocksWidgetConfigViewModelProvider(StocksWidgetConfigModule factory,
      Provider<StocksWidgetConfigViewModel> viewModelProvider) {
    this.factory = factory;
    this.viewModelProvider = viewModelProvider;
  }

  public static StocksWidgetConfigViewModelProvider create(StocksWidgetConfigModule factory,
      Provider<StocksWidgetConfigViewModel> viewModelProvider) {
    return new StocksWidgetConfigViewModelProvider(factory, viewModelProvider);
  }

  @Override
  public ViewModel get() {
    StocksWidgetConfigViewModel viewModel = viewModelProvider.get();
    factory.provideViewModel(viewModel);
    // A null view model from the provider throws NullPointerException here with this message
    // instead of being returned.
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return (ViewModel) viewModel;
  }
}
