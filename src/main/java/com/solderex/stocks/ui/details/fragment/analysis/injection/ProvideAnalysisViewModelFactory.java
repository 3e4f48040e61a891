/*
 * Supplies an AnalysisViewModel under the wider ViewModel type. get() takes the instance from
 * viewModelProvider, passes it to AnalysisModule.provideViewModel, and returns that same instance
 * after a null check.
 */
package com.solderex.stocks.ui.details.fragment.analysis.injection;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.details.fragment.analysis.AnalysisViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAnalysisViewModelFactory implements Factory<ViewModel> {
    private final AnalysisModule module;

    private final Provider<AnalysisViewModel> viewModelProvider;

    public ProvideAnalysisViewModelFactory(AnalysisModule module, Provider<AnalysisViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    public static ProvideAnalysisViewModelFactory create(AnalysisModule module, Provider<AnalysisViewModel> viewModelProvider) {
        return new ProvideAnalysisViewModelFactory(module, viewModelProvider);
    }

    @Override
    public ViewModel get() {
        AnalysisViewModel viewModel = this.viewModelProvider.get();
        // The module is given the view model; the provided instance itself is returned.
        this.module.provideViewModel(viewModel);
        // checkNotNull throws a NullPointerException with this message if viewModelProvider gave
        // null. Because provideViewModel runs first, a null still reaches the module before this
        // check fires.
        return (ViewModel) Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    }
}
