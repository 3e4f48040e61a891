/*
 * Writes a ViewModelProvider.Factory directly into the viewModelFactory field of an already built
 * SearchCurrencyDialog, so that field must stay non-private and reachable from this package.
 */
package com.solderex.stocks.ui.common.dialog.search_currency;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;

public final class SearchCurrencyDialogMembersInjector {
    public static void injectViewModelFactory(SearchCurrencyDialog instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
