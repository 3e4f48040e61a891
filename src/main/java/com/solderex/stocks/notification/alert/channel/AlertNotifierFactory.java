package com.solderex.stocks.notification.alert.channel;

import android.content.Context;

import d.c.c_2;
import f.a.a_2;

/**
 * Every get() builds a fresh AlertSchedulerImpl; no instance is kept between calls.
 */
public final class AlertNotifierFactory implements c_2<AlertSchedulerImpl> {
    private final a_2<Context> contextProvider;

    public AlertNotifierFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AlertNotifierFactory create(a_2<Context> contextProvider) {
        return new AlertNotifierFactory(contextProvider);
    }

    @Override
    public AlertSchedulerImpl get() {
        // The Context is read from the provider on each call, not when the factory is built.
        return new AlertSchedulerImpl(contextProvider.get());
    }
}
