package com.solderex.stocks.di.storage;

import android.content.Context;
import com.solderex.stocks.catalog.DataProvider;
import d.c.c_2;
import f.a.a_2;

/**
 * Creates SharedPrefsSettings from a Context and a DataProvider. No instance is kept, so each
 * get() returns a new settings object.
 */
public final class LocalDataSourceFactory implements c_2<SharedPrefsSettings> {
  private final a_2<Context> contextProvider;

  private final a_2<DataProvider> databaseHolderProvider;

  public LocalDataSourceFactory(a_2<Context> contextProvider,
      a_2<DataProvider> databaseHolderProvider) {
    this.contextProvider = contextProvider;
    this.databaseHolderProvider = databaseHolderProvider;
  }

  @Override
  public SharedPrefsSettings get() {
    // The Context is passed before the DataProvider, matching the constructor order.
    return new SharedPrefsSettings(contextProvider.get(), databaseHolderProvider.get());
  }

  public static LocalDataSourceFactory create(a_2<Context> contextProvider,
      a_2<DataProvider> databaseHolderProvider) {
    return new LocalDataSourceFactory(contextProvider, databaseHolderProvider);
  }
}
