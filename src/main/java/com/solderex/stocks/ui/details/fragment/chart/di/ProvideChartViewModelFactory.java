/*
 * Supplies a ChartViewModel under the wider ViewModel type. get() takes the instance from
 * viewModelProvider, passes it to ChartModule.provideViewModel, and returns that same instance
 * after a null check.
 */
package com.solderex.stocks.ui.details.fragment.chart.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.details.fragment.chart.ChartViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideChartViewModelFactory implements Factory<ViewModel> {
    private final ChartModule module;

    private final Provider<ChartViewModel> viewModelProvider;

    public ProvideChartViewModelFactory(ChartModule module, Provider<ChartViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    public static ProvideChartViewModelFactory create(ChartModule module, Provider<ChartViewModel> viewModelProvider) {
        return new ProvideChartViewModelFactory(module, viewModelProvider);
    }

    @Override
    public ViewModel get() {
        ChartViewModel viewModel = this.viewModelProvider.get();
        // The module is given the view model; the provided instance itself is returned.
        this.module.provideViewModel(viewModel);
        // checkNotNull throws a NullPointerException with this message when the provider gave
        // null. Since provideViewModel is called first, the module sees a null before this line
        // throws.
        return (ViewModel) Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    }
}
