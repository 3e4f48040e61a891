/*
 * Supplies the portfolio-name view model under the general ViewModel type. Each get obtains a new
 * PortfolioNameViewModel from the injected provider; that provider needs both a DAO source and an
 * argument Bundle. The instance is handed to the module's provideViewModel, then null-checked and
 * returned cast to ViewModel. What the module call returns has no effect on the result.
 */
package com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.common.dialog.portfolio_name.PortfolioNameViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PortfolioNameViewModelProvider implements Factory<ViewModel> {
    private final PortfolioNameModule module;

    private final Provider<PortfolioNameViewModel> viewModelProvider;

    public PortfolioNameViewModelProvider(PortfolioNameModule module,
            Provider<PortfolioNameViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    public static PortfolioNameViewModelProvider create(PortfolioNameModule module,
            Provider<PortfolioNameViewModel> viewModelProvider) {
        return new PortfolioNameViewModelProvider(module, viewModelProvider);
    }

    @Override
    public ViewModel get() {
        // Held in a local so the module receives exactly the object that is later checked and
        // returned.
        PortfolioNameViewModel viewModel = viewModelProvider.get();
        // The module binding is invoked, but the given instance is what gets returned.
        module.provideViewModel(viewModel);
        // Null is rejected with NullPointerException and this message, because the ViewModel
        // binding is non-nullable.
        Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return (ViewModel) viewModel;
    }
}
