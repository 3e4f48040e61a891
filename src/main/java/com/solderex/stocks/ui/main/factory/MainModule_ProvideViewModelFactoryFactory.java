/*
 * Supplies the shared ViewModelProviderFactory as the main screen's ViewModelProvider.Factory. get
 * resolves the factory from its provider and delegates to the static provideViewModelFactory,
 * which a caller can also use directly when it already has a module and a factory.
 */
package com.solderex.stocks.ui.main.factory;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
    private final MainModule module;
    private final Provider<ViewModelProviderFactory> viewModelFactoryProvider;

    public MainModule_ProvideViewModelFactoryFactory(MainModule module,
                                                     Provider<ViewModelProviderFactory> viewModelFactoryProvider) {
        this.module = module;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        return provideViewModelFactory(this.module, this.viewModelFactoryProvider.get());
    }

    public static ViewModelProvider.Factory provideViewModelFactory(MainModule instance, ViewModelProviderFactory viewModelFactory) {
        // The module's result is not used; the given factory itself is returned.
        instance.provideViewModelFactory(viewModelFactory);
        // The check runs after the module call, so a null factory still reaches the module's
        // provideViewModelFactory before the NullPointerException is thrown here.
        Preconditions.checkNotNull(viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
        return viewModelFactory;
    }
}
