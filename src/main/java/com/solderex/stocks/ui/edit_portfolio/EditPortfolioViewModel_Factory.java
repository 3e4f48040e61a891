/*
 * Creates a new EditPortfolioViewModel on each get() call from the current values of its three
 * providers: the DAO provider, the event bus and the extras bundle. The create method and the
 * constructor only store the providers, so resolution waits for get.
 */
package com.solderex.stocks.ui.edit_portfolio;

import android.os.Bundle;

import com.solderex.stocks.repository.room.DaoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EditPortfolioViewModel_Factory implements Factory<EditPortfolioViewModel> {
  private final Provider<DaoProvider> appDatabaseProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Bundle> bundleProvider;

  public EditPortfolioViewModel_Factory(Provider<DaoProvider> appDatabaseProvider,
      Provider<EventBus> eventBusProvider, Provider<Bundle> bundleProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.eventBusProvider = eventBusProvider;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public EditPortfolioViewModel get() {
    // The providers are queried in constructor order with one get each, so whether instances are
    // shared between view models depends on what each provider returns.
    return new EditPortfolioViewModel(appDatabaseProvider.get(), eventBusProvider.get(), bundleProvider.get());
  }

  public static EditPortfolioViewModel_Factory create(
      Provider<DaoProvider> appDatabaseProvider, Provider<EventBus> eventBusProvider,
      Provider<Bundle> bundleProvider) {
    return new EditPortfolioViewModel_Factory(appDatabaseProvider, eventBusProvider, bundleProvider);
  }
}
