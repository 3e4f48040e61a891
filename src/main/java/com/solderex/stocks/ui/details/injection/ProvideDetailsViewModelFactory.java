/*
 * Supplies a DetailsViewModel under the wider ViewModel type. get() takes the instance from
 * viewModelProvider, passes it to DetailsModule.provideViewModel, and returns that same instance
 * after a null check.
 */
package com.solderex.stocks.ui.details.injection;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.details.DetailsViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDetailsViewModelFactory implements Factory<ViewModel> {
    private final DetailsModule module;

    private final Provider<DetailsViewModel> viewModelProvider;

    public ProvideDetailsViewModelFactory(DetailsModule module, Provider<DetailsViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    public static ProvideDetailsViewModelFactory create(DetailsModule module, Provider<DetailsViewModel> viewModelProvider) {
        return new ProvideDetailsViewModelFactory(module, viewModelProvider);
    }

    @Override
    public ViewModel get() {
        DetailsViewModel viewModel = this.viewModelProvider.get();
        // The module is given the view model; the provided instance itself is returned.
        this.module.provideViewModel(viewModel);
        // checkNotNull throws a NullPointerException with this message if the provider gave null.
        // Because provideViewModel runs first, the module receives that null before the check.
        return (ViewModel) Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    }
}
