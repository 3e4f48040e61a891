/*
 * Supplies the Bundle that DeletePortfolioModule returns from provideArguments, and refuses a null
 * one.
 */
package com.solderex.stocks.ui.common.dialog.delete_portfolio.inject;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBundleFactory implements Factory<Bundle> {
    private final DeletePortfolioModule module;

    public ProvideBundleFactory(DeletePortfolioModule module) {
        this.module = module;
    }

    @Override
    public Bundle get() {
        Bundle bundle = module.provideArguments();
        // If provideArguments yields null, this throws NullPointerException with the message, so
        // no null Bundle reaches the consumers of this binding.
        Preconditions.checkNotNull(bundle, "Cannot return null from a non-@Nullable @Provides method");
        return bundle;
    }

    public static ProvideBundleFactory create(DeletePortfolioModule module) {
          return new ProvideBundleFactory(module);
    }
}
