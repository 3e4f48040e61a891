/*
 * Builds a new LargeChartViewModel on each get() from four providers: the stock repository, the
 * chart repository, the event bus and the extras bundle. Holding providers rather than values
 * defers each lookup until a view model is actually requested. The create method is just a static
 * wrapper around the constructor.
 */
package com.solderex.stocks.ui.large_chart;

import android.os.Bundle;

import com.solderex.stocks.chart.di.ChartRepository;
import com.solderex.stocks.di.chart.StockRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LargeChartViewModel_Factory implements Factory<LargeChartViewModel> {
  private final Provider<StockRepository> yahooRepositoryProvider;

  private final Provider<ChartRepository> chartRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Bundle> bundleProvider;

  public LargeChartViewModel_Factory(Provider<StockRepository> yahooRepositoryProvider,
      Provider<ChartRepository> chartRepositoryProvider, Provider<EventBus> eventBusProvider,
      Provider<Bundle> bundleProvider) {
    this.yahooRepositoryProvider = yahooRepositoryProvider;
    this.chartRepositoryProvider = chartRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public LargeChartViewModel get() {
    // Each call resolves all four providers again, so two view models share a dependency only if
    // that provider returns the same instance. The order must match the constructor's parameters.
    return new LargeChartViewModel(yahooRepositoryProvider.get(), chartRepositoryProvider.get(), eventBusProvider.get(), bundleProvider.get());
  }

  public static LargeChartViewModel_Factory create(
      Provider<StockRepository> yahooRepositoryProvider,
      Provider<ChartRepository> chartRepositoryProvider, Provider<EventBus> eventBusProvider,
      Provider<Bundle> bundleProvider) {
    return new LargeChartViewModel_Factory(yahooRepositoryProvider, chartRepositoryProvider, eventBusProvider, bundleProvider);
  }
}
