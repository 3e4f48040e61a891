/*
 * Supplies a Bundle to Dagger by calling SearchModule.provideExtras on the held module each time
 * get() is called.
 */
package com.solderex.stocks.ui.search.di;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchBundleFactory
        implements Factory<Bundle> {
    private final SearchModule module;

    public SearchBundleFactory(SearchModule module) {
        this.module = module;
    }

    public static SearchBundleFactory create(SearchModule module) {
        return new SearchBundleFactory(module);
    }

    @Override
    public Bundle get() {
        Bundle bundle = module.provideExtras();
        // If the module returns null, this throws a NullPointerException with this message, so a
        // null Bundle is never handed on.
        Preconditions.checkNotNull(bundle, "Cannot return null from a non-@Nullable @Provides method");
        return bundle;
    }
}
