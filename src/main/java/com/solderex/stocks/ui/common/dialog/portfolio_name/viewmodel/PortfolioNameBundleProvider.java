/*
 * Provides the portfolio-name dialog's argument Bundle by calling the module's getArguments on
 * every get, with no caching in between.
 */
package com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PortfolioNameBundleProvider implements Factory<Bundle> {
    private final PortfolioNameModule module;

    public PortfolioNameBundleProvider(PortfolioNameModule module) {
        this.module = module;
    }

    public static PortfolioNameBundleProvider create(PortfolioNameModule module) {
        return new PortfolioNameBundleProvider(module);
    }

    @Override
    public Bundle get() {
        // If getArguments returns null, this throws NullPointerException with the message, so no
        // null Bundle leaves this provider.
        return Preconditions.checkNotNull(module.getArguments(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
