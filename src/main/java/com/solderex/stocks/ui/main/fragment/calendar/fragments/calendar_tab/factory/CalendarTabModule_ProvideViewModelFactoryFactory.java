/*
 * Supplies the calendar tab's ViewModelProvider.Factory. get resolves a ViewModelProviderFactory
 * from its provider and routes it through the static provideViewModelFactory, which calls the
 * module, checks for null and returns the same factory.
 */
package com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CalendarTabModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
    private final CalendarTabModule module;
    private final Provider<ViewModelProviderFactory> viewModelFactoryProvider;

    public CalendarTabModule_ProvideViewModelFactoryFactory(CalendarTabModule module,
                                                            Provider<ViewModelProviderFactory> viewModelFactoryProvider) {
        this.module = module;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        return provideViewModelFactory(this.module, this.viewModelFactoryProvider.get());
    }

    public static ViewModelProvider.Factory provideViewModelFactory(CalendarTabModule instance, ViewModelProviderFactory viewModelFactory) {
        // The module's result is not used; the given factory itself is returned.
        instance.provideViewModelFactory(viewModelFactory);
        // A null factory fails here with a NullPointerException, but only after the module's
        // provideViewModelFactory has been called with it.
        Preconditions.checkNotNull(viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
        return viewModelFactory;
    }
}
