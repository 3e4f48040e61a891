/*
 * Builds a SearchCurrencyViewModel from a DataProvider and an EventBus, each held behind its own
 * Provider. Construction only stores the two providers, and both are resolved during get. A new
 * view model is created per call, sharing whatever data source and bus instances the providers
 * return.
 */
package com.solderex.stocks.ui.common.dialog.search_currency;

import com.solderex.stocks.catalog.DataProvider;
import org.greenrobot.eventbus.EventBus;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchCurrencyViewModelFactory implements Factory<SearchCurrencyViewModel> {
    /**
     * Supplies the currency data source; despite the field name, its type is DataProvider.
     */
    private final Provider<DataProvider> currencyRepositoryProvider;

    private final Provider<EventBus> eventBusProvider;

    public SearchCurrencyViewModelFactory(Provider<DataProvider> currencyRepositoryProvider,
            Provider<EventBus> eventBusProvider) {
        this.currencyRepositoryProvider = currencyRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static SearchCurrencyViewModelFactory create(
            Provider<DataProvider> currencyRepositoryProvider,
            Provider<EventBus> eventBusProvider) {
        return new SearchCurrencyViewModelFactory(currencyRepositoryProvider, eventBusProvider);
    }

    @Override
    public SearchCurrencyViewModel get() {
        // Argument order follows the view model constructor: data source first, then the event
        // bus.
        return new SearchCurrencyViewModel(currencyRepositoryProvider.get(), eventBusProvider.get());
    }
}
