package com.solderex.stocks.catalog;

import android.content.Context;
import d.c.c_2;
import f.a.a_2;

/**
 * Each get() builds a new StockCatalog from the supplied Context. Nothing here shares or caches
 * it.
 */
public final class AppDatabaseFactory implements c_2<StockCatalog> {
  private final a_2<Context> contextProvider;

  public AppDatabaseFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StockCatalog get() {
    return new StockCatalog(contextProvider.get());
  }

  public static AppDatabaseFactory create(a_2<Context> contextProvider) {
    return new AppDatabaseFactory(contextProvider);
  }
}
