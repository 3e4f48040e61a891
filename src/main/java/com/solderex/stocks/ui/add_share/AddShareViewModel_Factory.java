/*
 * Builds a new AddShareViewModel on each get() call from one DAO provider value and one Bundle
 * value. Both providers are asked again every time. create is a static shortcut for the
 * constructor.
 */
package com.solderex.stocks.ui.add_share;

import android.os.Bundle;

import com.solderex.stocks.repository.room.DaoProvider;

import dagger.internal.Factory;

public final class AddShareViewModel_Factory implements Factory<AddShareViewModel> {
  private final javax.inject.Provider<DaoProvider> databaseProvider;

  private final javax.inject.Provider<Bundle> bundleProvider;

  public AddShareViewModel_Factory(javax.inject.Provider<DaoProvider> databaseProvider,
      javax.inject.Provider<Bundle> bundleProvider) {
    this.databaseProvider = databaseProvider;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public AddShareViewModel get() {
    // No instance is cached here, so repeated calls return distinct view models, each built with
    // freshly requested arguments.
    return new AddShareViewModel(databaseProvider.get(), bundleProvider.get());
  }

  public static AddShareViewModel_Factory create(javax.inject.Provider<DaoProvider> databaseProvider,
      javax.inject.Provider<Bundle> bundleProvider) {
    return new AddShareViewModel_Factory(databaseProvider, bundleProvider);
  }
}
