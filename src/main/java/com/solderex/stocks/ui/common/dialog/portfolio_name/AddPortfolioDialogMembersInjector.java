/*
 * Writes a ViewModelProvider.Factory directly into the viewModelFactory field of an already built
 * AddPortfolioDialog, so that field must stay non-private and reachable from this package.
 */
package com.solderex.stocks.ui.common.dialog.portfolio_name;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;

public final class AddPortfolioDialogMembersInjector {
    public static void injectViewModelFactory(AddPortfolioDialog instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
