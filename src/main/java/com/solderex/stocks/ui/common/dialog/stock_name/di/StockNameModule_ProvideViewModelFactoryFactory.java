/*
 * Exposes a ViewModelProviderFactory as a ViewModelProvider.Factory through StockNameModule,
 * returning the given factory after the module call and a null check.
 */
package com.solderex.stocks.ui.common.dialog.stock_name.di;

import androidx.lifecycle.ViewModelProvider;
import com.solderex.stocks.viewmodel.ViewModelProviderFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StockNameModule_ProvideViewModelFactoryFactory {

  /**
   * A null factory argument makes the check throw a NullPointerException.
   */
  public static ViewModelProvider.Factory provideViewModelFactory(StockNameModule instance,
      ViewModelProviderFactory factory) {
    instance.provideViewModelFactory(factory);
    Preconditions.checkNotNull(
        factory,
        "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
