/*
 * Builds a new DividendsSummaryViewModel on each get() call by pulling one value from each of five
 * held providers and passing them to the constructor in a fixed order. The static create method
 * and the public constructor are equivalent ways to wire the providers. Neither calls get on them,
 * so no dependency is resolved until a view model is requested.
 */
package com.solderex.stocks.ui.dividends_summary;

import android.os.Bundle;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.di.chart.StockRepository;
import com.solderex.stocks.repository.room.DaoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DividendsSummaryViewModel_Factory implements Factory<DividendsSummaryViewModel> {
  private final Provider<DataProvider> resourcesProvider;

  private final Provider<DaoProvider> roomProvider;

  private final Provider<StockRepository> yahooProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Bundle> bundleProvider;

  public DividendsSummaryViewModel_Factory(Provider<DataProvider> resourcesProvider,
      Provider<DaoProvider> roomProvider, Provider<StockRepository> yahooProvider,
      Provider<EventBus> eventBusProvider, Provider<Bundle> bundleProvider) {
    this.resourcesProvider = resourcesProvider;
    this.roomProvider = roomProvider;
    this.yahooProvider = yahooProvider;
    this.eventBusProvider = eventBusProvider;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public DividendsSummaryViewModel get() {
    // The argument order must match the view model constructor: data provider, DAO provider, stock
    // repository, event bus, then bundle. Each provider is asked once per call.
    return new DividendsSummaryViewModel(resourcesProvider.get(), roomProvider.get(), yahooProvider.get(), eventBusProvider.get(), bundleProvider.get());
  }

  public static DividendsSummaryViewModel_Factory create(
      Provider<DataProvider> resourcesProvider,
      Provider<DaoProvider> roomProvider, Provider<StockRepository> yahooProvider,
      Provider<EventBus> eventBusProvider, Provider<Bundle> bundleProvider) {
    return new DividendsSummaryViewModel_Factory(resourcesProvider, roomProvider, yahooProvider, eventBusProvider, bundleProvider);
  }
}
