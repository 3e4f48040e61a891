/*
 * Supplies the Bundle that AddStockModule returns from getArguments, and refuses a null one.
 */
package com.solderex.stocks.ui.common.dialog.add_stock.di;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBundleFactory implements Factory<Bundle> {
    private final AddStockModule module;

    public ProvideBundleFactory(AddStockModule module) {
        this.module = module;
    }

    @Override
    public Bundle get() {
        Bundle bundle = module.getArguments();
        // A null from getArguments throws NullPointerException with this message, so consumers of
        // the Bundle binding never receive null.
        Preconditions.checkNotNull(bundle, "Cannot return null from a non-@Nullable @Provides method");
        return bundle;
    }

    public static ProvideBundleFactory create(AddStockModule module) {
          return new ProvideBundleFactory(module);
    }
}
