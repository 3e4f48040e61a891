/*
 * Exposes a shared ViewModelProviderFactory as the ViewModelProvider.Factory used by the
 * portfolio-name dialog. The module's provideViewModelFactory runs with the incoming factory, and
 * its result is ignored. The incoming object itself is then null-checked and returned under the
 * interface type.
 */
package com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PortfolioNameFactoryProvider {
    public static ViewModelProvider.Factory provideViewModelFactory(PortfolioNameModule module,
            ViewModelProviderFactory viewModelFactory) {
        // The module binding is invoked, but the given instance is what gets returned.
        module.provideViewModelFactory(viewModelFactory);
        // A null factory fails here with NullPointerException carrying this message, before it can
        // be injected anywhere.
        Preconditions.checkNotNull(viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
        return (ViewModelProvider.Factory) viewModelFactory;
    }
}
