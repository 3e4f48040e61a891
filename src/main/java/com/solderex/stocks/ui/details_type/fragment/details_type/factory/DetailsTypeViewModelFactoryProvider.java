package com.solderex.stocks.ui.details_type.fragment.details_type.factory;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import d.c.c_2;
import d.c.e_2;
import f.a.a_2;

public final class DetailsTypeViewModelFactoryProvider implements c_2<ViewModelProvider.Factory> {
  private final DetailsTypeModule module;

  private final a_2<ViewModelProviderFactory> factoryProvider;

  public DetailsTypeViewModelFactoryProvider(DetailsTypeModule module,
      a_2<ViewModelProviderFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, factoryProvider.get());
  }

  /**
   * Here the module method is provideFactory, unlike the rates module's provideViewModelFactory.
   * As there, its result is dropped and the argument is returned.
   */
  public static ViewModelProvider.Factory provideViewModelFactory(DetailsTypeModule instance,
      ViewModelProviderFactory factory) {
    instance.provideFactory(factory);
    e_2.a(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
