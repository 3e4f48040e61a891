/*
 * Builds a MainViewModel around the EventBus that its provider returns when get is called. create
 * only wraps the provider and resolves nothing until then.
 */
package com.solderex.stocks.ui.main;

import dagger.internal.Factory;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
    private final Provider<EventBus> eventBusProvider;

    public MainViewModel_Factory(Provider<EventBus> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public MainViewModel get() {
        return new MainViewModel(this.eventBusProvider.get());
    }

    public static MainViewModel_Factory create(Provider<EventBus> eventBusProvider) {
        return new MainViewModel_Factory(eventBusProvider);
    }
}
