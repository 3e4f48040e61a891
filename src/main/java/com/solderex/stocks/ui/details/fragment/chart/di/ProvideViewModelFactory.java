/*
 * Supplies a ViewModelProvider.Factory for the chart screen. get() pulls a
 * ViewModelProviderFactory from factoryProvider and hands it to the static provideFactory. That
 * method passes it to ChartModule.provideViewModelFactory and returns it, widened to
 * ViewModelProvider.Factory.
 */
package com.solderex.stocks.ui.details.fragment.chart.di;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewModelFactory implements Factory<ViewModelProvider.Factory> {
    private final ChartModule module;

    private final Provider<ViewModelProviderFactory> factoryProvider;

    public ProvideViewModelFactory(ChartModule module, Provider<ViewModelProviderFactory> factoryProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        return provideFactory(module, factoryProvider.get());
    }

    /**
     * Static, so the wiring can be used without an instance of this class. A null factory reaches
     * module.provideViewModelFactory before checkNotNull throws.
     */
    public static ViewModelProvider.Factory provideFactory(ChartModule module, ViewModelProviderFactory factory) {
        // The module is given the factory; the provided instance itself is returned.
        module.provideViewModelFactory(factory);
        return (ViewModelProvider.Factory) Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    }
}
