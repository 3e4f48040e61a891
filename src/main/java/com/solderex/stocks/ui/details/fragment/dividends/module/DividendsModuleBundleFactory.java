/*
 * Supplies a Bundle by asking the held DividendsModule for its arguments, refusing to pass a null
 * result on.
 */
package com.solderex.stocks.ui.details.fragment.dividends.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DividendsModuleBundleFactory implements Factory<Bundle> {
  private final DividendsModule module;

  public DividendsModuleBundleFactory(DividendsModule module) {
    this.module = module;
  }

  public static DividendsModuleBundleFactory create(DividendsModule module) {
    return new DividendsModuleBundleFactory(module);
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
