/*
 * Supplies LargeChartModule's extras Bundle to the graph, calling provideExtras afresh on each
 * get().
 */
package com.solderex.stocks.ui.large_chart.di;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LargeChartBundleFactory implements Factory<Bundle> {
  private final LargeChartModule module;

  public LargeChartBundleFactory(LargeChartModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    // A null result fails fast here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideExtras(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LargeChartBundleFactory create(LargeChartModule module) {
    return new LargeChartBundleFactory(module);
  }
}
