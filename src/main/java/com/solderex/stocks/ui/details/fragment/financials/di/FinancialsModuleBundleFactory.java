/*
 * Supplies a Bundle by asking the held FinancialsModule for its arguments, refusing to pass a null
 * result on.
 */
package com.solderex.stocks.ui.details.fragment.financials.di;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FinancialsModuleBundleFactory implements Factory<Bundle> {
  private final FinancialsModule module;

  public FinancialsModuleBundleFactory(FinancialsModule module) {
    this.module = module;
  }

  public static FinancialsModuleBundleFactory create(FinancialsModule module) {
    return new FinancialsModuleBundleFactory(module);
  }

  /**
   * When provideArguments returns null, checkNotNull throws with the message shown, so consumers
   * never get a null Bundle.
   */
  @Override
  public Bundle get() {
    return Preconditions.checkNotNull(module.provideArguments(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
