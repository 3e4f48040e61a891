package com.solderex.stocks.ui.widget.config.stock_pair.di;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import d.c.c_2;
import d.c.e_2;

/**
 * Exposes only a static method that hands back a view model factory.
 */
public final class StockPairViewModelFactoryProvider implements c_2<ViewModelProvider.Factory> {
  /**
   * Returns the factory argument itself. The module method runs first, but its result is
   * discarded.
   */
  public static ViewModelProvider.Factory provideViewModelFactory(StockPairWidgetConfigModule instance,
      ViewModelProviderFactory factory) {
    instance.provideViewModelFactory(factory);
    e_2.a(factory, "Cannot return null from a non-@Nullable @Provides method");
    return (ViewModelProvider.Factory) factory;
  }
}
