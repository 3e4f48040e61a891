/*
 * Builds a fresh AddAlertViewModel on every get() call by taking one value from each of four
 * injected providers and passing them to the constructor. The factory keeps the providers
 * themselves, not their values, so each build asks all four again. Whether that yields new or
 * shared dependencies depends on each provider. create is a static shortcut for the constructor
 * and does nothing else.
 */
package com.solderex.stocks.ui.add_alert;

import android.os.Bundle;

import com.solderex.stocks.di.chart.StockRepository;
import com.solderex.stocks.notification.alert.channel.AlertScheduler;
import com.solderex.stocks.repository.room.DaoProvider;

import dagger.internal.Factory;

public final class AddAlertViewModel_Factory implements Factory<AddAlertViewModel> {
  private final javax.inject.Provider<StockRepository> simpleDataSourceProvider;

  private final javax.inject.Provider<DaoProvider> databaseProvider;

  private final javax.inject.Provider<AlertScheduler> alertSchedulerProvider;

  private final javax.inject.Provider<Bundle> bundleProvider;

  public AddAlertViewModel_Factory(javax.inject.Provider<StockRepository> simpleDataSourceProvider,
      javax.inject.Provider<DaoProvider> databaseProvider,
      javax.inject.Provider<AlertScheduler> alertSchedulerProvider, javax.inject.Provider<Bundle> bundleProvider) {
    this.simpleDataSourceProvider = simpleDataSourceProvider;
    this.databaseProvider = databaseProvider;
    this.alertSchedulerProvider = alertSchedulerProvider;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public AddAlertViewModel get() {
    // Nothing is cached here, so two calls give two distinct view models. The providers are asked
    // in argument order: repository, DAO provider, scheduler, then the Bundle.
    return new AddAlertViewModel(simpleDataSourceProvider.get(), databaseProvider.get(), alertSchedulerProvider.get(), bundleProvider.get());
  }

  public static AddAlertViewModel_Factory create(
      javax.inject.Provider<StockRepository> simpleDataSourceProvider,
      javax.inject.Provider<DaoProvider> databaseProvider,
      javax.inject.Provider<AlertScheduler> alertSchedulerProvider, javax.inject.Provider<Bundle> bundleProvider) {
    return new AddAlertViewModel_Factory(simpleDataSourceProvider, databaseProvider, alertSchedulerProvider, bundleProvider);
  }
}
