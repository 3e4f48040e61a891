package com.solderex.stocks.ui.widget.config.stocks.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.widget.config.stocks.StocksWidgetConfigViewModel;

import d.c.c_2;
import d.c.e_2;

import f.a.a_2;

/**
 * Supplies the stocks config view model typed as ViewModel.
 */
public final class StocksWidgetConfigViewModelProvider
    implements c_2<ViewModel> {

  private final StocksWidgetConfigModule factory;

  private final a_2<StocksWidgetConfigViewModel> viewModelProvider;

  public StocksWidgetConfigViewModelProvider(StocksWidgetConfigModule factory,
      a_2<StocksWidgetConfigViewModel> viewModelProvider) {
    this.factory = factory;
    this.viewModelProvider = viewModelProvider;
  }

  public static StocksWidgetConfigViewModelProvider create(StocksWidgetConfigModule factory,
      a_2<StocksWidgetConfigViewModel> viewModelProvider) {
    return new StocksWidgetConfigViewModelProvider(factory, viewModelProvider);
  }

  /**
   * Returns the instance from viewModelProvider, whatever provideViewModel yields.
   */
  @Override
  public ViewModel get() {
    StocksWidgetConfigViewModel viewModel = viewModelProvider.get();
    factory.provideViewModel(viewModel);
    e_2.a(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return (ViewModel) viewModel;
  }
}
