/*
 * Supplies a StockCatalog built from an Android Context. The Context is read from its provider at
 * each get call, never stored by the factory itself.
 */
package com.solderex.stocks.catalog;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppDatabaseFactory implements Factory<StockCatalog> {
  private final Provider<Context> contextProvider;

  public AppDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StockCatalog get() {
    // Each call creates a distinct StockCatalog instance.
    return new StockCatalog(contextProvider.get());
  }

  public static AppDatabaseFactory create(Provider<Context> contextProvider) {
    return new AppDatabaseFactory(contextProvider);
  }
}
