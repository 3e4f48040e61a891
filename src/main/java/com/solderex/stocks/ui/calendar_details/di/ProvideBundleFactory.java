/*
 * Supplies the Bundle that CalendarDetailsModule returns from provideExtras, and refuses a null
 * one.
 */
package com.solderex.stocks.ui.calendar_details.di;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBundleFactory implements Factory<Bundle> {
    private final CalendarDetailsModule module;

    public ProvideBundleFactory(CalendarDetailsModule module) {
        this.module = module;
    }

    @Override
    public Bundle get() {
        Bundle bundle = module.provideExtras();
        // If provideExtras returns null, this throws NullPointerException with the given message,
        // so null never reaches whatever consumes this Bundle binding.
        Preconditions.checkNotNull(bundle, "Cannot return null from a non-@Nullable @Provides method");
        return bundle;
    }

    public static ProvideBundleFactory create(CalendarDetailsModule module) {
          return new ProvideBundleFactory(module);
    }
}
