/*
 * Creates StocksOverviewViewModel instances from providers of the stock repository, the settings
 * and the event bus. The constructor and create only keep the providers, and get() is the only
 * place that fetches from them.
 */
package com.solderex.stocks.ui.common.fragment.stocks_overview;

import com.solderex.stocks.di.chart.StockRepository;
import com.solderex.stocks.di.storage.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StocksOverviewViewModelFactory implements Factory<StocksOverviewViewModel> {
  private final Provider<StockRepository> stocksRepositoryProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<EventBus> eventBusProvider;

  public StocksOverviewViewModelFactory(
      Provider<StockRepository> stocksRepositoryProvider,
      Provider<Settings> settingsProvider,
      Provider<EventBus> eventBusProvider) {
    this.stocksRepositoryProvider = stocksRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static StocksOverviewViewModelFactory create(
      Provider<StockRepository> stocksRepositoryProvider,
      Provider<Settings> settingsProvider,
      Provider<EventBus> eventBusProvider) {
    return new StocksOverviewViewModelFactory(
        stocksRepositoryProvider, settingsProvider, eventBusProvider);
  }

  /**
   * Every call builds a new StocksOverviewViewModel from one fetch per provider, passed as
   * repository, settings, event bus. Unlike StocksViewModelFactory, there is no Bundle or DAO
   * provider, and no value is null-checked.
   */
  @Override
  public StocksOverviewViewModel get() {
    return new StocksOverviewViewModel(
        stocksRepositoryProvider.get(), settingsProvider.get(), eventBusProvider.get());
  }
}
