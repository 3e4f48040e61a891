/*
 * Writes a ViewModelProvider.Factory directly into the viewModelFactory field of an already built
 * PortfolioNameDialog, so that field must stay non-private and reachable from this package.
 */
package com.solderex.stocks.ui.common.dialog.portfolio_name;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;

public final class PortfolioNameDialogMembersInjector {
    public static void injectViewModelFactory(PortfolioNameDialog instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
