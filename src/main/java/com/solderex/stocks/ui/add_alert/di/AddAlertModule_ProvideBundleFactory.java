package com.solderex.stocks.ui.add_alert.di;

import android.os.Bundle;

import d.c.c_2;
import d.c.e_2;

public final class AddAlertModule_ProvideBundleFactory implements c_2<Bundle> {
  private final AddAlertModule module;

  public AddAlertModule_ProvideBundleFactory(AddAlertModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    // provideExtras() is called again on every get(). The returned bundle is the exact object the
    // module gave.
    Bundle bundle = module.provideExtras();
    e_2.a(bundle, "Cannot return null from a non-@Nullable @Provides method");
    return bundle;
  }

  public static AddAlertModule_ProvideBundleFactory create(AddAlertModule module) {
    return new AddAlertModule_ProvideBundleFactory(module);
  }
}
