package com.solderex.stocks.ui.add_share.di;

import android.os.Bundle;

import d.c.c_2;
import d.c.e_2;

public final class AddShareModule_ProvideBundleFactory implements c_2<Bundle> {
  private final AddShareModule module;

  public AddShareModule_ProvideBundleFactory(AddShareModule module) {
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

  public static AddShareModule_ProvideBundleFactory create(AddShareModule module) {
    return new AddShareModule_ProvideBundleFactory(module);
  }
}
