/*
 * Builds DividendsViewModel instances from four providers that are fixed at construction: a
 * StockRepository, a YahooFinanceApi, an EventBus and an arguments Bundle.
 */
package com.solderex.stocks.ui.details.fragment.dividends;

import android.os.Bundle;

import com.solderex.stocks.api.yahoo.YahooFinanceApi;
import com.solderex.stocks.di.chart.StockRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DividendsViewModelFactory implements Factory<DividendsViewModel> {
  private final Provider<StockRepository> repository;
  private final Provider<YahooFinanceApi> yahooFinanceApi;
  private final Provider<EventBus> eventBus;
  private final Provider<Bundle> arguments;

  public DividendsViewModelFactory(Provider<StockRepository> repository,
      Provider<YahooFinanceApi> yahooFinanceApi, Provider<EventBus> eventBus,
      Provider<Bundle> arguments) {
      this.repository = repository;
      this.yahooFinanceApi = yahooFinanceApi;
      this.eventBus = eventBus;
      this.arguments = arguments;
  }

  /**
   * Static shortcut with the same effect as the constructor, so callers can build the factory
   * without new.
   */
  public static DividendsViewModelFactory create(Provider<StockRepository> repository,
      Provider<YahooFinanceApi> yahooFinanceApi, Provider<EventBus> eventBus,
      Provider<Bundle> arguments) {
    return new DividendsViewModelFactory(repository, yahooFinanceApi, eventBus, arguments);
  }

  /**
   * Each call asks all four providers again and passes the results in repository, API, event bus,
   * Bundle order, so every get yields a fresh view model.
   */
  @Override
  public DividendsViewModel get() {
    return new DividendsViewModel(repository.get(), yahooFinanceApi.get(), eventBus.get(), arguments.get());
  }
}
