/*
 * Supplies the Bundle that the module's provideExtras method returns, calling the module again on
 * each get(). A null result makes Preconditions.checkNotNull throw a NullPointerException, so
 * callers never receive null.
 */
package com.solderex.stocks.ui.add_share.di;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddShareModule_ProvideBundleFactory implements Factory<Bundle> {
  private final AddShareModule module;

  public AddShareModule_ProvideBundleFactory(AddShareModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    Bundle bundle = module.provideExtras();
    Preconditions.checkNotNull(bundle, "Cannot return null from a non-@Nullable @Provides method");
    return bundle;
  }

  public static AddShareModule_ProvideBundleFactory create(AddShareModule module) {
    return new AddShareModule_ProvideBundleFactory(module);
  }
}
