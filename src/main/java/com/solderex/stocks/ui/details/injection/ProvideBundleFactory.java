/*
 * Supplies the Bundle that DetailsModule.provideArguments returns. The module is called again on
 * every get(), with no caching.
 */
package com.solderex.stocks.ui.details.injection;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBundleFactory implements Factory<Bundle> {
    private final DetailsModule module;

    public ProvideBundleFactory(DetailsModule module) {
        this.module = module;
    }

    public static ProvideBundleFactory create(DetailsModule module) {
        return new ProvideBundleFactory(module);
    }

    @Override
    public Bundle get() {
        // A null from provideArguments raises a NullPointerException with this message instead of
        // being injected.
        return (Bundle) Preconditions.checkNotNull(this.module.provideArguments(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
