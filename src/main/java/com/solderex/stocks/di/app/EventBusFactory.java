/*
 * Supplies the EventBus returned by AppModule.provideEventBus, asking the module again on every
 * get() call.
 */
package com.solderex.stocks.di.app;

import dagger.internal.Factory;
import org.greenrobot.eventbus.EventBus;

public final class EventBusFactory implements Factory<EventBus> {
    private final AppModule module;

    public EventBusFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public EventBus get() {
        EventBus instance = module.provideEventBus();
        // A null from the module fails here with a NullPointerException instead of reaching the
        // classes that receive the bus.
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    public static EventBusFactory create(AppModule module) {
        return new EventBusFactory(module);
    }
}
