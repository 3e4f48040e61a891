/*
 * Supplies BloombergChartRepository instances for dependency injection: get() takes a
 * BloombergService from the injected Provider and wraps it in a newly built repository.
 */
package com.solderex.stocks.chart.di;

import com.solderex.stocks.bloomberg.BloombergService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChartPresenterFactory implements Factory<BloombergChartRepository> {
    private final Provider<BloombergService> provider;

    public ChartPresenterFactory(Provider<BloombergService> provider) {
        this.provider = provider;
    }

    @Override
    public BloombergChartRepository get() {
        // Each call constructs a new repository; the Provider alone decides whether the service
        // inside is shared.
        return new BloombergChartRepository(provider.get());
    }

    public static ChartPresenterFactory create(Provider<BloombergService> provider) {
        return new ChartPresenterFactory(provider);
    }
}
