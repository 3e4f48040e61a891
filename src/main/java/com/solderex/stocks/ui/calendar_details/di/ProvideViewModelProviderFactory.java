/*
 * Offers a ViewModelProviderFactory under the AndroidX ViewModelProvider.Factory type for calendar
 * details. get takes the concrete factory from its provider and routes it through the static
 * proxy. The proxy passes it to the module, null-checks it, then casts and returns it.
 */
package com.solderex.stocks.ui.calendar_details.di;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
    private final CalendarDetailsModule module;
    private final Provider<ViewModelProviderFactory> viewModelFactoryProvider;

    public ProvideViewModelProviderFactory(CalendarDetailsModule module, Provider<ViewModelProviderFactory> viewModelFactoryProvider) {
        this.module = module;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        return proxyProvideViewModelProvider(module, viewModelFactoryProvider.get());
    }

    /**
     * Returns the very object it receives. The module call runs first, so a null argument reaches
     * the module before the check throws NullPointerException. The cast throws ClassCastException
     * at run time if the object is not a ViewModelProvider.Factory.
     */
    public static ViewModelProvider.Factory proxyProvideViewModelProvider(CalendarDetailsModule instance, ViewModelProviderFactory viewModelFactory) {
        instance.provideViewModelFactory(viewModelFactory);
        Preconditions.checkNotNull(viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
        return (ViewModelProvider.Factory) viewModelFactory;
    }
}
