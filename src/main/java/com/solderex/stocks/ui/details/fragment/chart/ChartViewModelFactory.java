/*
 * Builds ChartViewModel instances from four providers: a StockRepository, a ChartRepository, an
 * EventBus and the screen's Bundle. The two repositories are separate bindings and both are handed
 * to the view model. The static create method only wraps the constructor, with the arguments in
 * the same order.
 */
package com.solderex.stocks.ui.details.fragment.chart;

import android.os.Bundle;

import com.solderex.stocks.di.chart.StockRepository;
import com.solderex.stocks.chart.di.ChartRepository;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChartViewModelFactory implements Factory<ChartViewModel> {
    private final Provider<StockRepository> repositoryProvider;

    /**
     * Supplies the ChartRepository, which becomes the second constructor argument of
     * ChartViewModel.
     */
    private final Provider<ChartRepository> bloombergRepositoryProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<Bundle> bundleProvider;

    public ChartViewModelFactory(Provider<StockRepository> repositoryProvider,
                                 Provider<ChartRepository> bloombergRepositoryProvider,
                                 Provider<EventBus> eventBusProvider,
                                 Provider<Bundle> bundleProvider) {
        this.repositoryProvider = repositoryProvider;
        this.bloombergRepositoryProvider = bloombergRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.bundleProvider = bundleProvider;
    }

    public static ChartViewModelFactory create(Provider<StockRepository> repositoryProvider,
                                               Provider<ChartRepository> bloombergRepositoryProvider,
                                               Provider<EventBus> eventBusProvider,
                                               Provider<Bundle> bundleProvider) {
        return new ChartViewModelFactory(repositoryProvider, bloombergRepositoryProvider, eventBusProvider,
                bundleProvider);
    }

    @Override
    public ChartViewModel get() {
        // Each call builds a new ChartViewModel and queries all four providers again. The argument
        // order is stock repository, chart repository, event bus, bundle, matching the constructor
        // and the fields above.
        return new ChartViewModel(repositoryProvider.get(), bloombergRepositoryProvider.get(),
                eventBusProvider.get(), bundleProvider.get());
    }
}
