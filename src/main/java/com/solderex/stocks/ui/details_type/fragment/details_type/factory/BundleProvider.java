/*
 * Supplies the argument Bundle by calling DetailsTypeModule.provideArguments on every get. It
 * throws a NullPointerException with the message shown when the module returns null.
 */
package com.solderex.stocks.ui.details_type.fragment.details_type.factory;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BundleProvider implements Factory<Bundle> {
  private final DetailsTypeModule module;

  public BundleProvider(DetailsTypeModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    // Nothing is cached here, so each get reflects whatever the module returns at that moment.
    Bundle bundle = module.provideArguments();
    Preconditions.checkNotNull(bundle, "Cannot return null from a non-@Nullable @Provides method");
    return bundle;
  }

  public static BundleProvider create(DetailsTypeModule module) {
    return new BundleProvider(module);
  }
}
