/*
 * Supplies the Bundle that the module's providesExtras method returns, calling the module again on
 * each get(). A null result makes Preconditions.checkNotNull throw a NullPointerException, so
 * callers never receive null.
 */
package com.solderex.stocks.ui.add_alert.di;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddAlertModule_ProvideBundleFactory implements Factory<Bundle> {
  private final AddAlertModule module;

  public AddAlertModule_ProvideBundleFactory(AddAlertModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    Bundle bundle = module.providesExtras();
    Preconditions.checkNotNull(bundle, "Cannot return null from a non-@Nullable @Provides method");
    return bundle;
  }

  public static AddAlertModule_ProvideBundleFactory create(AddAlertModule module) {
    return new AddAlertModule_ProvideBundleFactory(module);
  }
}
