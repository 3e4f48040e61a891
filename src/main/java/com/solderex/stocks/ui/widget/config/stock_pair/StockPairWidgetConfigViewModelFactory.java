package com.solderex.stocks.ui.widget.config.stock_pair;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.di.chart.StockRepository;
import com.solderex.stocks.di.storage.Settings;
import com.solderex.stocks.repository.room.DaoProvider;

import d.c.c_2;

import f.a.a_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds the stock pair config view model from five dependency sources held as fields.
 */
public final class StockPairWidgetConfigViewModelFactory
    implements c_2<StockPairWidgetConfigViewModel> {

  private final a_2<StockRepository> stockProvider;

  private final a_2<Settings> currencyProvider;

  private final a_2<DaoProvider> roomDatabaseProvider;

  private final a_2<DataProvider> preferencesProvider;

  private final a_2<EventBus> eventBusProvider;

  /**
   * Keeps the sources themselves, not their values. Nothing is fetched until get() runs.
   */
  public StockPairWidgetConfigViewModelFactory(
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
  public static StockPairWidgetConfigViewModelFactory create(
      a_2<StockRepository> stockProvider,
      a_2<Settings> currencyProvider,
      a_2<DaoProvider> roomDatabaseProvider,
      a_2<DataProvider> preferencesProvider,
      a_2<EventBus> eventBusProvider) {
    return new StockPairWidgetConfigViewModelFactory(
        stockProvider,
        currencyProvider,
        roomDatabaseProvider,
        preferencesProvider,
        eventBusProvider);
  }

  /**
   * Every call builds a new view model and reads each source again. Two calls never share an
   * instance through this class.
   */
  @Override
  public StockPairWidgetConfigViewModel get() {
    // Arguments follow the view model constructor's parameter order: repository, settings, DAO
    // provider, data provider, event bus.
    return new StockPairWidgetConfigViewModel(
        stockProvider.get(),
        currencyProvider.get(),
        roomDatabaseProvider.get(),
        preferencesProvider.get(),
        eventBusProvider.get());
  }
}
