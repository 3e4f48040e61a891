/*
 * Makes the module's provideArgs Bundle available as a Factory. Each get() calls the module
 * afresh, and a null Bundle throws NullPointerException rather than being returned.
 */
package com.solderex.stocks.ui.common.fragment.stocks.di;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StocksModuleBundleFactory implements Factory<Bundle> {
  private final StocksModule module;

  public StocksModuleBundleFactory(StocksModule module) {
    this.module = module;
  }

  public static StocksModuleBundleFactory create(StocksModule module) {
    return new StocksModuleBundleFactory(module);
  }

  @Override
  public Bundle get() {
    return Preconditions.checkNotNull(module.provideArgs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
