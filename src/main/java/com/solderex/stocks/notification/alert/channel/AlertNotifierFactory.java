/*
 * Gives Dagger a new AlertSchedulerImpl, built from a Context that the injected provider resolves
 * each time one is requested.
 */
package com.solderex.stocks.notification.alert.channel;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlertNotifierFactory implements Factory<AlertSchedulerImpl> {
    private final Provider<Context> contextProvider;

    public AlertNotifierFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AlertNotifierFactory create(Provider<Context> contextProvider) {
        return new AlertNotifierFactory(contextProvider);
    }

    @Override
    public AlertSchedulerImpl get() {
        // The Context is looked up only here, and nothing is cached, so each call returns a
        // separate scheduler instance.
        return new AlertSchedulerImpl(contextProvider.get());
    }
}
