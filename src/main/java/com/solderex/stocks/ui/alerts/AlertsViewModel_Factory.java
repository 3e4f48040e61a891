package com.solderex.stocks.ui.alerts;

import com.solderex.stocks.di.chart.StockRepository;
import com.solderex.stocks.notification.alert.channel.AlertScheduler;
import com.solderex.stocks.repository.room.DaoProvider;

import org.greenrobot.eventbus.EventBus;

import d.c.c_2;

/**
 * Builds a new AlertsViewModel on every get() and caches nothing itself.
 */
public final class AlertsViewModel_Factory implements c_2<AlertsViewModel> {
  private final f.a.a_2<StockRepository> simpleDataSourceProvider;

  private final f.a.a_2<DaoProvider> databaseProvider;

  private final f.a.a_2<AlertScheduler> alertScheduler2Provider;

  private final f.a.a_2<EventBus> eventBusProvider;

  public AlertsViewModel_Factory(f.a.a_2<StockRepository> simpleDataSourceProvider,
      f.a.a_2<DaoProvider> databaseProvider,
      f.a.a_2<AlertScheduler> alertScheduler2Provider,
      f.a.a_2<EventBus> eventBusProvider) {
    this.simpleDataSourceProvider = simpleDataSourceProvider;
    this.databaseProvider = databaseProvider;
    this.alertScheduler2Provider = alertScheduler2Provider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AlertsViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in this order, once each
    // per get().
    return new AlertsViewModel(simpleDataSourceProvider.get(), databaseProvider.get(), alertScheduler2Provider.get(), eventBusProvider.get());
  }

  public static AlertsViewModel_Factory create(
      f.a.a_2<StockRepository> simpleDataSourceProvider,
      f.a.a_2<DaoProvider> databaseProvider,
      f.a.a_2<AlertScheduler> alertScheduler2Provider,
      f.a.a_2<EventBus> eventBusProvider) {
    // Only stores the four providers. None of them is queried until get().
    return new AlertsViewModel_Factory(simpleDataSourceProvider, databaseProvider, alertScheduler2Provider, eventBusProvider);
  }
}
