package com.solderex.stocks.ui.widget.config.stocks;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.di.chart.StockRepository;
import com.solderex.stocks.di.storage.Settings;
import com.solderex.stocks.repository.room.DaoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds the stocks config view model from the same five dependency types as the stock pair
 * factory.
 */
public final class StocksWidgetConfigViewModelFactory
    implements Factory<StocksWidgetConfigViewModel> {

  private final Provider<StockRepository> stockProvider;

  private final Provider<Settings> currencyProvider;

  private final Provider<DaoProvider> roomDatabaseProvider;

  private final Provider<DataProvider> preferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  public StocksWidgetConfigViewModelFactory(
      Provider<StockRepository> stockProvider,
      Provider<Settings> currencyProvider,
      Provider<DaoProvider> roomDatabaseProvider,
      Provider<DataProvider> preferencesProvider,
      Provider<EventBus> eventBusProvider) {
    this.stockProvider = stockProvider;
    this.currencyProvider = currencyProvider;
    this.roomDatabaseProvider = roomDatabaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static StocksWidgetConfigViewModelFactory create(
      Provider<StockRepository> stockProvider,
      Provider<Settings> currencyProvider,
      Provider<DaoProvider> roomDatabaseProvider,
      Provider<DataProvider> preferencesProvider,
      Provider<EventBus> eventBusProvider) {
    return new StocksWidgetConfigViewModelFactory(
        stockProvider,
        currencyProvider,
        roomDatabaseProvider,
        preferencesProvider,
        eventBusProvider);
  }

  /**
   * Creates a fresh view model and re-reads every source on each call.
   */
  @Override
  public StocksWidgetConfigViewModel get() {
    return new StocksWidgetConfigViewModel(
        stockProvider.get(),
        currencyProvider.get(),
        roomDatabaseProvider.get(),
        preferencesProvider.get(),
        eventBusProvider.get());
  }
}
