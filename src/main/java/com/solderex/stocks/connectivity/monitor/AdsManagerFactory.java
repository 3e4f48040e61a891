/*
 * Supplies a ConnectivityChecker built from an Android Context. The Context comes from its
 * provider only when get runs, and every call returns a new checker.
 */
package com.solderex.stocks.connectivity.monitor;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdsManagerFactory implements Factory<ConnectivityChecker> {
  private final Provider<Context> contextProvider;

  public AdsManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityChecker get() {
    // No caching here, so two get calls give two separate checkers.
    return new ConnectivityChecker(contextProvider.get());
  }

  public static AdsManagerFactory create(Provider<Context> contextProvider) {
    return new AdsManagerFactory(contextProvider);
  }
}
