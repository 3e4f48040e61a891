/*
 * Builds StockMenuViewModel instances from three providers: a DaoProvider, an EventBus and an
 * argument Bundle. Each get call takes one value from each provider in constructor order and
 * passes them on unchanged, so whether the EventBus or DAO is shared between view models is
 * decided by the providers' scoping, not here.
 */
package com.solderex.stocks.ui.common.dialog.stock_menu;

import android.os.Bundle;
import com.solderex.stocks.repository.room.DaoProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class StockMenuViewModel_Factory implements Factory<StockMenuViewModel> {

  private final Provider<DaoProvider> databaseProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Bundle> bundleProvider;

  public StockMenuViewModel_Factory(
      Provider<DaoProvider> databaseProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Bundle> bundleProvider) {
    this.databaseProvider = databaseProvider;
    this.eventBusProvider = eventBusProvider;
    this.bundleProvider = bundleProvider;
  }

  /**
   * Every call constructs a new StockMenuViewModel; nothing is cached.
   */
  @Override
  public StockMenuViewModel get() {
    return new StockMenuViewModel(
        databaseProvider.get(),
        eventBusProvider.get(),
        bundleProvider.get()
    );
  }

  /**
   * Static entry point equivalent to calling the constructor with the three providers.
   */
  public static StockMenuViewModel_Factory create(Provider<DaoProvider> databaseProvider,
      Provider<EventBus> eventBusProvider, Provider<Bundle> bundleProvider) {
    return new StockMenuViewModel_Factory(databaseProvider, eventBusProvider, bundleProvider);
  }
}
