/*
 * Supplies the details-type screen's ViewModelProvider.Factory. get draws a
 * ViewModelProviderFactory from the provider on every call and passes it, with the module, to the
 * static provideViewModelFactory.
 */
package com.solderex.stocks.ui.details_type.fragment.details_type.factory;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailsTypeViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
  private final DetailsTypeModule module;

  private final Provider<ViewModelProviderFactory> factoryProvider;

  public DetailsTypeViewModelFactoryProvider(DetailsTypeModule module,
      Provider<ViewModelProviderFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, factoryProvider.get());
  }

  /**
   * Calls the module's provideFactory, then returns the factory argument itself after a null
   * check. A null argument reaches the module first and then causes a NullPointerException.
   */
  public static ViewModelProvider.Factory provideViewModelFactory(DetailsTypeModule instance,
      ViewModelProviderFactory factory) {
    instance.provideFactory(factory);
    Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
