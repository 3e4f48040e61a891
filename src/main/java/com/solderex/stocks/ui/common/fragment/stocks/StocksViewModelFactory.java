/*
 * Creates StocksViewModel instances from five providers: the stock repository, settings, DAO
 * provider, event bus and an arguments Bundle. The constructor and the static create method only
 * store the providers, and no dependency is fetched until get() runs.
 */
package com.solderex.stocks.ui.common.fragment.stocks;

import android.os.Bundle;

import com.solderex.stocks.di.chart.StockRepository;
import com.solderex.stocks.di.storage.Settings;
import com.solderex.stocks.repository.room.DaoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StocksViewModelFactory implements Factory<StocksViewModel> {
  private final Provider<StockRepository> stocksRepositoryProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<DaoProvider> databaseProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Bundle> argumentsProvider;

  public StocksViewModelFactory(
      Provider<StockRepository> stocksRepositoryProvider,
      Provider<Settings> settingsProvider,
      Provider<DaoProvider> databaseProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Bundle> argumentsProvider) {
    this.stocksRepositoryProvider = stocksRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.databaseProvider = databaseProvider;
    this.eventBusProvider = eventBusProvider;
    this.argumentsProvider = argumentsProvider;
  }

  public static StocksViewModelFactory create(
      Provider<StockRepository> stocksRepositoryProvider,
      Provider<Settings> settingsProvider,
      Provider<DaoProvider> databaseProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Bundle> argumentsProvider) {
    return new StocksViewModelFactory(
        stocksRepositoryProvider,
        settingsProvider,
        databaseProvider,
        eventBusProvider,
        argumentsProvider);
  }

  /**
   * Each call fetches one value from every provider and builds a fresh StocksViewModel, with the
   * Bundle as the last constructor argument. Nothing is null-checked here, so a null from any
   * provider is passed on as is.
   */
  @Override
  public StocksViewModel get() {
    return new StocksViewModel(
        stocksRepositoryProvider.get(),
        settingsProvider.get(),
        databaseProvider.get(),
        eventBusProvider.get(),
        argumentsProvider.get());
  }
}
