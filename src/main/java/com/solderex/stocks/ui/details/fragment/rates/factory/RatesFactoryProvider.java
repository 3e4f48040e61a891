package com.solderex.stocks.ui.details.fragment.rates.factory;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import d.c.c_2;
import d.c.e_2;
import f.a.a_2;

public final class RatesFactoryProvider implements c_2<ViewModelProvider.Factory> {
  private final RatesModule module;

  private final a_2<ViewModelProviderFactory> factoryProvider;

  public RatesFactoryProvider(RatesModule module, a_2<ViewModelProviderFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideFactory(module, factoryProvider.get());
  }

  /**
   * The factory passed in is returned as-is after the module has seen it. Callers get whatever
   * instance the factory provider hands out.
   */
  public static ViewModelProvider.Factory provideFactory(RatesModule instance,
      ViewModelProviderFactory factory) {
    instance.provideViewModelFactory(factory);
    e_2.a(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
