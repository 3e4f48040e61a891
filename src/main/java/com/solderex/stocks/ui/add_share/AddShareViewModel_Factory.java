package com.solderex.stocks.ui.add_share;

import android.os.Bundle;

import com.solderex.stocks.repository.room.DaoProvider;

import d.c.c_2;

/**
 * Builds a new AddShareViewModel on every get(). The database provider is queried before the
 * bundle provider.
 */
public final class AddShareViewModel_Factory implements c_2<AddShareViewModel> {
  private final f.a.a_2<DaoProvider> databaseProvider;

  private final f.a.a_2<Bundle> bundleProvider;

  public AddShareViewModel_Factory(f.a.a_2<DaoProvider> databaseProvider,
      f.a.a_2<Bundle> bundleProvider) {
    this.databaseProvider = databaseProvider;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public AddShareViewModel get() {
    return new AddShareViewModel(databaseProvider.get(), bundleProvider.get());
  }

  public static AddShareViewModel_Factory create(f.a.a_2<DaoProvider> databaseProvider,
      f.a.a_2<Bundle> bundleProvider) {
    return new AddShareViewModel_Factory(databaseProvider, bundleProvider);
  }
}
