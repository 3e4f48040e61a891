/*
 * Supplies the Context from AppModule for injection; get() delegates to the static provideContext,
 * which can also be called directly with any module instance.
 */
package com.solderex.stocks.di.app;

import android.content.Context;
import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(AppModule instance) {
        Context instance2 = instance.provideContext();
        // A null from the module is rejected at once with a NullPointerException instead of being
        // handed to dependents.
        if (instance2 == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance2;
    }
}
