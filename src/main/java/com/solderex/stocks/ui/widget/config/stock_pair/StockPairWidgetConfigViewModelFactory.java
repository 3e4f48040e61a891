/*
 * Builds StockPairWidgetConfigViewModel instances from five providers held in final fields. The
 * constructor and the static create method only store the providers, and nothing is resolved at
 * that point. When get is called, it asks each provider for its value in constructor order and
 * passes those values to a new view model.
 */
package com.solderex.stocks.ui.widget.config.stock_pair;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.di.chart.StockRepository;
import com.solderex.stocks.di.storage.Settings;
import com.solderex.stocks.repository.room.DaoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StockPairWidgetConfigViewModelFactory
    implements Factory<StockPairWidgetConfigViewModel> {

  private final Provider<StockRepository> yahooRepositoryProvider;

  private final Provider<Settings> preferencesRepositoryProvider;

  private final Provider<DaoProvider> roomRepositoryProvider;

  private final Provider<DataProvider> resourcesRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public StockPairWidgetConfigViewModelFactory(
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
   * Does the same as the constructor, giving callers a static entry point so they need not use
   * new.
   */
  public static StockPairWidgetConfigViewModelFactory create(
      Provider<StockRepository> yahooRepositoryProvider,
      Provider<Settings> preferencesRepositoryProvider,
      Provider<DaoProvider> roomRepositoryProvider,
      Provider<DataProvider> resourcesRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new StockPairWidgetConfigViewModelFactory(
        yahooRepositoryProvider,
        preferencesRepositoryProvider,
        roomRepositoryProvider,
        resourcesRepositoryProvider,
        eventBusProvider);
  }

  /**
   * Each call builds a fresh view model and calls get on every provider again, so whether
   * dependencies are shared depends on those providers. The argument order must match the view
   * model constructor: stock repository, settings, DAO provider, data provider, event bus.
   */
  @Override
  public StockPairWidgetConfigViewModel get() {
    return new StockPairWidgetConfigViewModel(
        yahooRepositoryProvider.get(),
        preferencesRepositoryProvider.get(),
        roomRepositoryProvider.get(),
        resourcesRepositoryProvider.get(),
        eventBusProvider.get());
  }
}
