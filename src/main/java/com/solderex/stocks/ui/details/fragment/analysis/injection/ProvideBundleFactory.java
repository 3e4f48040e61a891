/*
 * Supplies the Bundle that AnalysisModule.provideArguments returns. The module is called again on
 * every get(), with no caching.
 */
package com.solderex.stocks.ui.details.fragment.analysis.injection;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBundleFactory implements Factory<Bundle> {
    private final AnalysisModule module;

    public ProvideBundleFactory(AnalysisModule module) {
        this.module = module;
    }

    public static ProvideBundleFactory create(AnalysisModule module) {
        return new ProvideBundleFactory(module);
    }

    @Override
    public Bundle get() {
        // A null from provideArguments raises a NullPointerException with this message instead of
        // being injected.
        return (Bundle) Preconditions.checkNotNull(this.module.provideArguments(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
