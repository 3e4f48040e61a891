package com.solderex.stocks.ui.widget.config.stocks.di;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import d.c.c_2;
import d.c.e_2;

/**
 * Static helper that returns the given factory after calling the module.
 */
public final class StocksViewModelFactoryProvider implements c_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideViewModelFactory(StocksWidgetConfigModule instance,
      ViewModelProviderFactory factory) {
    // Called only for its effect. The factory parameter is what gets returned.
    instance.provideViewModelFactory(factory);
    e_2.a(factory, "Cannot return null from a non-@Nullable @Provides method");
    return (ViewModelProvider.Factory) factory;
  }
}
