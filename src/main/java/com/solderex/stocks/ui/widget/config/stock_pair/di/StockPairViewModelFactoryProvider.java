/*
 * Hands the module the given ViewModelProviderFactory, then null-checks that same factory and
 * returns it typed as ViewModelProvider.Factory. A null argument reaches the module call first and
 * then throws NullPointerException in checkNotNull.
 */
package com.solderex.stocks.ui.widget.config.stock_pair.di;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StockPairViewModelFactoryProvider {
  public static ViewModelProvider.Factory provideViewModelFactory(StockPairWidgetConfigModule instance,
      ViewModelProviderFactory factory) {
    instance.provideViewModelFactory(factory);
    Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return (ViewModelProvider.Factory) factory;
  }
}
