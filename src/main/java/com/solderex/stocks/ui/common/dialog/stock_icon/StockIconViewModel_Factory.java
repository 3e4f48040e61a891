/*
 * Builds StockIconViewModel instances from three providers: a DaoProvider, a DataProvider and an
 * argument Bundle. Each get call pulls one value from each provider in constructor order and hands
 * them straight to the constructor, so whether those values are shared between view models depends
 * only on how the providers are scoped.
 */
package com.solderex.stocks.ui.common.dialog.stock_icon;

import android.os.Bundle;
import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.repository.room.DaoProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StockIconViewModel_Factory implements Factory<StockIconViewModel> {

  private final Provider<DaoProvider> databaseProvider;

  private final Provider<DataProvider> repositoryProvider;

  private final Provider<Bundle> bundleProvider;

  public StockIconViewModel_Factory(
      Provider<DaoProvider> databaseProvider,
      Provider<DataProvider> repositoryProvider,
      Provider<Bundle> bundleProvider) {
    this.databaseProvider = databaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.bundleProvider = bundleProvider;
  }

  /**
   * Every call makes a new StockIconViewModel; this factory caches nothing.
   */
  @Override
  public StockIconViewModel get() {
    return new StockIconViewModel(databaseProvider.get(), repositoryProvider.get(), bundleProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor with the three providers.
   */
  public static StockIconViewModel_Factory create(Provider<DaoProvider> databaseProvider,
      Provider<DataProvider> repositoryProvider, Provider<Bundle> bundleProvider) {
    return new StockIconViewModel_Factory(databaseProvider, repositoryProvider, bundleProvider);
  }
}
