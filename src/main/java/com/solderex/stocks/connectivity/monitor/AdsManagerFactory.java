package com.solderex.stocks.connectivity.monitor;

import android.content.Context;
import d.c.c_2;
import f.a.a_2;

/**
 * Each get() creates a new ConnectivityChecker from the supplied Context, which is its only input.
 */
public final class AdsManagerFactory implements c_2<ConnectivityChecker> {
  private final a_2<Context> contextProvider;

  public AdsManagerFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityChecker get() {
    return new ConnectivityChecker(contextProvider.get());
  }

  public static AdsManagerFactory create(a_2<Context> contextProvider) {
    return new AdsManagerFactory(contextProvider);
  }
}
