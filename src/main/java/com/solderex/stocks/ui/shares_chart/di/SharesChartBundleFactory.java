/*
 * Supplies a Bundle to Dagger by calling SharesChartModule.provideExtras on the held module for
 * each get().
 */
package com.solderex.stocks.ui.shares_chart.di;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharesChartBundleFactory
        implements Factory<Bundle> {
    private final SharesChartModule module;

    public SharesChartBundleFactory(SharesChartModule module) {
        this.module = module;
    }

    public static SharesChartBundleFactory create(SharesChartModule module) {
        return new SharesChartBundleFactory(module);
    }

    @Override
    public Bundle get() {
        Bundle bundle = module.provideExtras();
        // This turns a null from the module into a NullPointerException with this message, so
        // get() returns only non-null bundles.
        Preconditions.checkNotNull(bundle, "Cannot return null from a non-@Nullable @Provides method");
        return bundle;
    }
}
