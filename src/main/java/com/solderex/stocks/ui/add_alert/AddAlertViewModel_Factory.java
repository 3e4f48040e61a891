package com.solderex.stocks.ui.add_alert;

import android.os.Bundle;

import com.solderex.stocks.di.chart.StockRepository;
import com.solderex.stocks.notification.alert.channel.AlertScheduler;
import com.solderex.stocks.repository.room.DaoProvider;

import d.c.c_2;

/**
 * Builds a new AddAlertViewModel on every get() and caches nothing itself.
 */
public final class AddAlertViewModel_Factory implements c_2<AddAlertViewModel> {
  private final f.a.a_2<StockRepository> simpleDataSourceProvider;

  private final f.a.a_2<DaoProvider> databaseProvider;

  private final f.a.a_2<AlertScheduler> alertScheduler2Provider;

  private final f.a.a_2<Bundle> bundleProvider;

  public AddAlertViewModel_Factory(f.a.a_2<StockRepository> simpleDataSourceProvider,
      f.a.a_2<DaoProvider> databaseProvider,
      f.a.a_2<AlertScheduler> alertScheduler2Provider, f.a.a_2<Bundle> bundleProvider) {
    this.simpleDataSourceProvider = simpleDataSourceProvider;
    this.databaseProvider = databaseProvider;
    this.alertScheduler2Provider = alertScheduler2Provider;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public AddAlertViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in this order, once each
    // per get().
    return new AddAlertViewModel(simpleDataSourceProvider.get(), databaseProvider.get(), alertScheduler2Provider.get(), bundleProvider.get());
  }

  /**
   * Only stores the four providers. None of them is queried until get().
   */
  public static AddAlertViewModel_Factory create(
      f.a.a_2<StockRepository> simpleDataSourceProvider,
      f.a.a_2<DaoProvider> databaseProvider,
      f.a.a_2<AlertScheduler> alertScheduler2Provider, f.a.a_2<Bundle> bundleProvider) {
    return new AddAlertViewModel_Factory(simpleDataSourceProvider, databaseProvider, alertScheduler2Provider, bundleProvider);
  }
}
