/*
 * Supplies the add-portfolio view model under the general ViewModel type, so it can be bound as a
 * ViewModel. Each get pulls a fresh AddPortfolioViewModel from the injected provider and passes it
 * to the module's provideViewModel. It then null-checks that same object and returns it cast to
 * ViewModel. The module is only consulted for its call, and whatever it returns plays no part in
 * the result.
 */
package com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.common.dialog.portfolio_name.AddPortfolioViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddPortfolioViewModelProvider implements Factory<ViewModel> {
    private final AddPortfolioModule module;

    private final Provider<AddPortfolioViewModel> viewModelProvider;

    public AddPortfolioViewModelProvider(AddPortfolioModule module,
            Provider<AddPortfolioViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    public static AddPortfolioViewModelProvider create(AddPortfolioModule module,
            Provider<AddPortfolioViewModel> viewModelProvider) {
        return new AddPortfolioViewModelProvider(module, viewModelProvider);
    }

    @Override
    public ViewModel get() {
        // Fetched once and reused, so the module call and the returned value refer to the same
        // instance.
        AddPortfolioViewModel viewModel = viewModelProvider.get();
        // The module binding is invoked, but the given instance is what gets returned.
        module.provideViewModel(viewModel);
        // A null view model raises NullPointerException with this message, because this binding
        // does not allow null.
        Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return (ViewModel) viewModel;
    }
}
