/*
 * Supplies the Bundle that the calendar tab module returns from provideArguments. get calls the
 * module every time and rejects a null result with a NullPointerException instead of returning it.
 */
package com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalendarTabModule_ProvideBundleFactory implements Factory<Bundle> {
    private final CalendarTabModule module;

    public CalendarTabModule_ProvideBundleFactory(CalendarTabModule module) {
        this.module = module;
    }

    @Override
    public Bundle get() {
        Bundle bundle = this.module.provideArguments();
        Preconditions.checkNotNull(bundle, "Cannot return null from a non-@Nullable @Provides method");
        return bundle;
    }

    public static CalendarTabModule_ProvideBundleFactory create(CalendarTabModule module) {
        return new CalendarTabModule_ProvideBundleFactory(module);
    }
}
