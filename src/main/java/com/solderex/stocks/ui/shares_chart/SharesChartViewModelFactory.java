/*
 * Builds SharesChartViewModel instances for Dagger from providers of a DaoProvider, a greenrobot
 * EventBus and a Bundle. Construction only stores the providers. get() resolves all three at call
 * time and passes them to the SharesChartViewModel constructor, so each call yields a new view
 * model.
 */
package com.solderex.stocks.ui.shares_chart;

import android.os.Bundle;

import com.solderex.stocks.repository.room.DaoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SharesChartViewModelFactory
        implements Factory<SharesChartViewModel> {
    private final Provider<DaoProvider> roomRepositoryProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Bundle> bundleProvider;

    public SharesChartViewModelFactory(Provider<DaoProvider> roomRepositoryProvider,
                                       Provider<EventBus> eventBusProvider,
                                       Provider<Bundle> bundleProvider) {
        this.roomRepositoryProvider = roomRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.bundleProvider = bundleProvider;
    }

    public static SharesChartViewModelFactory create(Provider<DaoProvider> roomRepositoryProvider,
                                                     Provider<EventBus> eventBusProvider,
                                                     Provider<Bundle> bundleProvider) {
        return new SharesChartViewModelFactory(roomRepositoryProvider, eventBusProvider, bundleProvider);
    }

    @Override
    public SharesChartViewModel get() {
        // The argument order follows the constructor: DAO provider, event bus, then bundle.
        // Swapping providers of different types would not compile, but this order must follow any
        // change to the constructor.
        return new SharesChartViewModel(roomRepositoryProvider.get(), eventBusProvider.get(), bundleProvider.get());
    }
}
