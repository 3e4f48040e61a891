/*
 * Supplies SharedPrefsSettings built from an Android Context and a DataProvider. Both providers
 * are read only inside get, and each call creates new settings.
 */
package com.solderex.stocks.di.storage;

import android.content.Context;
import com.solderex.stocks.catalog.DataProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalDataSourceFactory implements Factory<SharedPrefsSettings> {
  private final Provider<Context> contextProvider;

  /**
   * Named for a database holder but typed as DataProvider; it is the second constructor argument.
   */
  private final Provider<DataProvider> databaseHolderProvider;

  public LocalDataSourceFactory(Provider<Context> contextProvider,
      Provider<DataProvider> databaseHolderProvider) {
    this.contextProvider = contextProvider;
    this.databaseHolderProvider = databaseHolderProvider;
  }

  @Override
  public SharedPrefsSettings get() {
    // The Context is read before the DataProvider; each call returns a new instance.
    return new SharedPrefsSettings(contextProvider.get(), databaseHolderProvider.get());
  }

  public static LocalDataSourceFactory create(Provider<Context> contextProvider,
      Provider<DataProvider> databaseHolderProvider) {
    return new LocalDataSourceFactory(contextProvider, databaseHolderProvider);
  }
}
