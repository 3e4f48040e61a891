/*
 * Produces StocksWidgetConfigViewModel objects from five providers stored in final fields.
 * Building the factory, through either the constructor or create, only saves the providers.
 * Calling get is when each provider is asked for its value, and the five values go into a new view
 * model.
 */
package com.solderex.stocks.ui.widget.config.stocks;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.di.chart.StockRepository;
import com.solderex.stocks.di.storage.Settings;
import com.solderex.stocks.repository.room.DaoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StocksWidgetConfigViewModelFactory
    implements Factory<StocksWidgetConfigViewModel> {

  private final Provider<StockRepository> yahooRepositoryProvider;

  private final Provider<Settings> preferencesRepositoryProvider;

  private final Provider<DaoProvider> roomRepositoryProvider;

  private final Provider<DataProvider> resourcesRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public StocksWidgetConfigViewModelFactory(
      Provider<StockRepository> yahooRepositoryProvider,
      Provider<Settings> preferencesRepositoryProvider,
      Provider<DaoProvider> roomRepositoryProvider,
      Provider<DataProvider> resourcesRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.yahooRepositoryProvider = yahooRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static counterpart of the constructor that returns a new factory wrapping the same five
   * providers.
   */
  public static StocksWidgetConfigViewModelFactory create(
      Provider<StockRepository> yahooRepositoryProvider,
      Provider<Settings> preferencesRepositoryProvider,
      Provider<DaoProvider> roomRepositoryProvider,
      Provider<DataProvider> resourcesRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new StocksWidgetConfigViewModelFactory(
        yahooRepositoryProvider,
        preferencesRepositoryProvider,
        roomRepositoryProvider,
        resourcesRepositoryProvider,
        eventBusProvider);
  }

  /**
   * Returns a new view model on every call, re-querying all five providers each time. The
   * arguments must keep the order the view model constructor expects: stock repository, settings,
   * DAO provider, data provider, then event bus.
   */
  @Override
  public StocksWidgetConfigViewModel get() {
    return new StocksWidgetConfigViewModel(
        yahooRepositoryProvider.get(),
        preferencesRepositoryProvider.get(),
        roomRepositoryProvider.get(),
        resourcesRepositoryProvider.get(),
        eventBusProvider.get());
  }
}
