/*
 * Exposes a shared ViewModelProviderFactory as the ViewModelProvider.Factory used by the
 * add-portfolio dialog. The module's provideViewModelFactory runs with the incoming factory, and
 * its return value is discarded. The same incoming object is then null-checked and returned under
 * the interface type.
 */
package com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddPortfolioFactoryProvider {
    public static ViewModelProvider.Factory provideViewModelFactory(AddPortfolioModule module,
            ViewModelProviderFactory viewModelFactory) {
        // The module binding is invoked, but the given instance is what gets returned.
        module.provideViewModelFactory(viewModelFactory);
        // A null factory stops here with NullPointerException and this message instead of reaching
        // the dialog's injected field.
        Preconditions.checkNotNull(viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
        return (ViewModelProvider.Factory) viewModelFactory;
    }
}
