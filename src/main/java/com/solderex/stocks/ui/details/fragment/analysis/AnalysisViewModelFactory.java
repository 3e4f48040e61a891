/*
 * Builds AnalysisViewModel instances from three providers. Despite its name, repositoryProvider
 * supplies the finance API client rather than a repository type. It becomes the view model's first
 * constructor argument, followed by the EventBus and the Bundle. create only wraps the
 * constructor.
 */
package com.solderex.stocks.ui.details.fragment.analysis;

import android.os.Bundle;

import com.solderex.stocks.api.yahoo.YahooFinanceApi;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AnalysisViewModelFactory implements Factory<AnalysisViewModel> {
    private final Provider<YahooFinanceApi> repositoryProvider;

    private final Provider<EventBus> eventBusProvider;
    private final Provider<Bundle> bundleProvider;

    public AnalysisViewModelFactory(Provider<YahooFinanceApi> repositoryProvider,
                                    Provider<EventBus> eventBusProvider,
                                    Provider<Bundle> bundleProvider) {
        this.repositoryProvider = repositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.bundleProvider = bundleProvider;
    }

    public static AnalysisViewModelFactory create(Provider<YahooFinanceApi> repositoryProvider,
                                                  Provider<EventBus> eventBusProvider,
                                                  Provider<Bundle> bundleProvider) {
        return new AnalysisViewModelFactory(repositoryProvider, eventBusProvider, bundleProvider);
    }

    @Override
    public AnalysisViewModel get() {
        // A new AnalysisViewModel is made on every call. Each get() also pulls fresh values from
        // all three providers, so the bundle seen by the view model is whatever bundleProvider
        // returns at that moment.
        return new AnalysisViewModel(repositoryProvider.get(), eventBusProvider.get(),
                bundleProvider.get());
    }
}
