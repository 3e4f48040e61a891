/*
 * Builds StockNameViewModel instances from two providers, a DaoProvider and an argument Bundle.
 * Each get call takes one value from each in constructor order and passes them on unchanged;
 * sharing between instances depends on the providers' scoping.
 */
package com.solderex.stocks.ui.common.dialog.stock_name;

import android.os.Bundle;
import com.solderex.stocks.repository.room.DaoProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StockNameViewModel_Factory implements Factory<StockNameViewModel> {

  private final Provider<DaoProvider> databaseProvider;

  private final Provider<Bundle> bundleProvider;

  public StockNameViewModel_Factory(Provider<DaoProvider> databaseProvider,
      Provider<Bundle> bundleProvider) {
    this.databaseProvider = databaseProvider;
    this.bundleProvider = bundleProvider;
  }

  /**
   * Every call constructs a new StockNameViewModel; nothing is cached.
   */
  @Override
  public StockNameViewModel get() {
    return new StockNameViewModel(
        databaseProvider.get(),
        bundleProvider.get()
    );
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static StockNameViewModel_Factory create(Provider<DaoProvider> databaseProvider,
      Provider<Bundle> bundleProvider) {
    return new StockNameViewModel_Factory(databaseProvider, bundleProvider);
  }
}
