/*
 * Dagger factory for AdInitializer: create() always returns one shared factory, and each get()
 * builds a new AdInitializer.
 */
package com.solderex.stocks.startup;

import dagger.internal.Factory;

public final class AdInitializer_Factory implements Factory<AdInitializer> {
  private static final AdInitializer_Factory INSTANCE = new AdInitializer_Factory();

  @Override
  public AdInitializer get() {
    return new AdInitializer();
  }

  public static AdInitializer_Factory create() {
    return INSTANCE;
  }
}
