/*
 * Builds a fresh AlertsViewModel on every get() call by taking one value from each of four
 * injected providers: repository, DAO provider, alert scheduler and EventBus. The factory keeps
 * the providers, not their values, so each build asks all four again. Whether the dependencies are
 * shared or new depends on each provider. create is a static shortcut for the constructor.
 */
package com.solderex.stocks.ui.alerts;

import com.solderex.stocks.di.chart.StockRepository;
import com.solderex.stocks.notification.alert.channel.AlertScheduler;
import com.solderex.stocks.repository.room.DaoProvider;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;

public final class AlertsViewModel_Factory implements Factory<AlertsViewModel> {
  private final javax.inject.Provider<StockRepository> simpleDataSourceProvider;

  private final javax.inject.Provider<DaoProvider> databaseProvider;

  private final javax.inject.Provider<AlertScheduler> alertSchedulerProvider;

  private final javax.inject.Provider<EventBus> eventBusProvider;

  public AlertsViewModel_Factory(javax.inject.Provider<StockRepository> simpleDataSourceProvider,
      javax.inject.Provider<DaoProvider> databaseProvider,
      javax.inject.Provider<AlertScheduler> alertSchedulerProvider,
      javax.inject.Provider<EventBus> eventBusProvider) {
    this.simpleDataSourceProvider = simpleDataSourceProvider;
    this.databaseProvider = databaseProvider;
    this.alertSchedulerProvider = alertSchedulerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AlertsViewModel get() {
    // Nothing is cached, so two calls give two distinct view models. Whether they share the same
    // EventBus depends only on what eventBusProvider returns, because this factory asks it anew
    // each time.
    return new AlertsViewModel(simpleDataSourceProvider.get(), databaseProvider.get(), alertSchedulerProvider.get(), eventBusProvider.get());
  }

  public static AlertsViewModel_Factory create(
      javax.inject.Provider<StockRepository> simpleDataSourceProvider,
      javax.inject.Provider<DaoProvider> databaseProvider,
      javax.inject.Provider<AlertScheduler> alertSchedulerProvider,
      javax.inject.Provider<EventBus> eventBusProvider) {
    return new AlertsViewModel_Factory(simpleDataSourceProvider, databaseProvider, alertSchedulerProvider, eventBusProvider);
  }
}
