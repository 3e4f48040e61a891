package com.solderex.stocks.ui.widget.config.stocks;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.di.chart.StockRepository;
import com.solderex.stocks.di.storage.Settings;
import com.solderex.stocks.repository.room.DaoProvider;

import d.c.c_2;

import f.a.a_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds the stocks config view model from the same five dependency types as the stock pair
 * factory.
 */
public final class StocksWidgetConfigViewModelFactory
    implements c_2<StocksWidgetConfigViewModel> {

  private final a_2<StockRepository> stockProvider;

  private final a_2<Settings> currencyProvider;

  private final a_2<DaoProvider> roomDatabaseProvider;

  private final a_2<DataProvider> preferencesProvider;

  private final a_2<EventBus> eventBusProvider;

  public StocksWidgetConfigViewModelFactory(
      a_2<StockRepository> stockProvider,
      a_2<Settings> currencyProvider,
      a_2<DaoProvider> roomDatabaseProvider,
      a_2<DataProvider> preferencesProvider,
      a_2<EventBus> eventBusProvider) {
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
      a_2<StockRepository> stockProvider,
      a_2<Settings> currencyProvider,
      a_2<DaoProvider> roomDatabaseProvider,
      a_2<DataProvider> preferencesProvider,
      a_2<EventBus> eventBusProvider) {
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
