/*
 * Supplies a Bundle to Dagger from SharesModule.provideArguments, calling the module again on
 * every get().
 */
package com.solderex.stocks.ui.shares.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharesBundleFactory
        implements Factory<Bundle> {
    private final SharesModule module;

    public SharesBundleFactory(SharesModule module) {
        this.module = module;
    }

    public static SharesBundleFactory create(SharesModule module) {
        return new SharesBundleFactory(module);
    }

    @Override
    public Bundle get() {
        Bundle bundle = module.provideArguments();
        // A null from the module throws a NullPointerException with this message instead of being
        // passed on.
        Preconditions.checkNotNull(bundle, "Cannot return null from a non-@Nullable @Provides method");
        return bundle;
    }
}
