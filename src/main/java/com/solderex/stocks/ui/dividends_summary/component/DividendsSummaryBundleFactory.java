/*
 * Supplies the screen's extras Bundle to the dependency graph by asking the module for it again on
 * each get() call.
 */
package com.solderex.stocks.ui.dividends_summary.component;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DividendsSummaryBundleFactory implements Factory<Bundle> {
  private final DividendsSummaryModule module;

  public DividendsSummaryBundleFactory(DividendsSummaryModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    // A null from the module throws a NullPointerException with this message here instead of being
    // handed on.
    return Preconditions.checkNotNull(module.provideExtras(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DividendsSummaryBundleFactory create(DividendsSummaryModule module) {
    return new DividendsSummaryBundleFactory(module);
  }
}
