/*
 * Builds a SearchStockViewModel from an EventBus and an argument Bundle, each behind a Provider.
 * The providers are stored at construction and read only inside get. As a result, each view model
 * receives the bus and Bundle current at creation time, and every call returns a new view model.
 */
package com.solderex.stocks.ui.common.dialog.search_stock;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchStockViewModelFactory implements Factory<SearchStockViewModel> {
    private final Provider<EventBus> eventBusProvider;

    private final Provider<Bundle> argumentsProvider;

    public SearchStockViewModelFactory(Provider<EventBus> eventBusProvider,
            Provider<Bundle> argumentsProvider) {
        this.eventBusProvider = eventBusProvider;
        this.argumentsProvider = argumentsProvider;
    }

    public static SearchStockViewModelFactory create(Provider<EventBus> eventBusProvider,
            Provider<Bundle> argumentsProvider) {
        return new SearchStockViewModelFactory(eventBusProvider, argumentsProvider);
    }

    @Override
    public SearchStockViewModel get() {
        // The bus is resolved before the Bundle, matching the view model's constructor parameter
        // order.
        return new SearchStockViewModel(eventBusProvider.get(), argumentsProvider.get());
    }
}
