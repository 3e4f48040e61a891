/*
 * Supplies the rates screen's ViewModelProvider.Factory. Each call to get draws a
 * ViewModelProviderFactory from the injected provider and routes it through the static
 * provideFactory.
 */
package com.solderex.stocks.ui.details.fragment.rates.factory;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RatesFactoryProvider implements Factory<ViewModelProvider.Factory> {
  private final RatesModule module;

  private final Provider<ViewModelProviderFactory> factoryProvider;

  public RatesFactoryProvider(RatesModule module, Provider<ViewModelProviderFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideFactory(module, factoryProvider.get());
  }

  /**
   * Calls the module's provideViewModelFactory first, then returns the same factory argument it
   * received. A null argument still reaches the module call and only afterwards fails the check
   * with a NullPointerException.
   */
  public static ViewModelProvider.Factory provideFactory(RatesModule instance,
      ViewModelProviderFactory factory) {
    instance.provideViewModelFactory(factory);
    Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
