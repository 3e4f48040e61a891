/*
 * Builds DetailsViewModel instances from three providers: a StockRepository, an EventBus and the
 * screen's Bundle. The static create method only wraps the constructor, so either can be used to
 * get the same factory.
 */
package com.solderex.stocks.ui.details;

import android.os.Bundle;

import com.solderex.stocks.di.chart.StockRepository;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DetailsViewModelFactory implements Factory<DetailsViewModel> {
    private final Provider<StockRepository> repositoryProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<Bundle> bundleProvider;

    public DetailsViewModelFactory(Provider<StockRepository> repositoryProvider,
                                   Provider<EventBus> eventBusProvider,
                                   Provider<Bundle> bundleProvider) {
        this.repositoryProvider = repositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.bundleProvider = bundleProvider;
    }

    public static DetailsViewModelFactory create(Provider<StockRepository> repositoryProvider,
                                                 Provider<EventBus> eventBusProvider,
                                                 Provider<Bundle> bundleProvider) {
        return new DetailsViewModelFactory(repositoryProvider, eventBusProvider, bundleProvider);
    }

    @Override
    public DetailsViewModel get() {
        // Each call makes a new DetailsViewModel and asks every provider again, in the
        // constructor's order: repository, event bus, bundle. Nothing is cached here, so any
        // sharing depends on the providers themselves.
        return new DetailsViewModel(repositoryProvider.get(),
                eventBusProvider.get(),
                bundleProvider.get());
    }
}
