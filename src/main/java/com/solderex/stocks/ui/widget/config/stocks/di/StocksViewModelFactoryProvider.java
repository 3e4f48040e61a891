/*
 * Passes the given ViewModelProviderFactory to the stocks module, then checks that same factory
 * for null and returns it as a ViewModelProvider.Factory. A null factory reaches the module call
 * and then throws NullPointerException.
 */
package com.solderex.stocks.ui.widget.config.stocks.di;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StocksViewModelFactoryProvider {
  public static ViewModelProvider.Factory provideViewModelFactory(StocksWidgetConfigModule instance,
      ViewModelProviderFactory factory) {
    instance.provideViewModelFactory(factory);
    Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return (ViewModelProvider.Factory) factory;
  }
}
