/*
 * Supplies the Bundle that ChartModule.provideArguments returns. The module is asked again on each
 * get(), and nothing is cached.
 */
package com.solderex.stocks.ui.details.fragment.chart.di;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBundleFactory implements Factory<Bundle> {
    private final ChartModule module;

    public ProvideBundleFactory(ChartModule module) {
        this.module = module;
    }

    public static ProvideBundleFactory create(ChartModule module) {
        return new ProvideBundleFactory(module);
    }

    @Override
    public Bundle get() {
        // A null from provideArguments becomes a NullPointerException with this message rather
        // than an injected null.
        return (Bundle) Preconditions.checkNotNull(this.module.provideArguments(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
