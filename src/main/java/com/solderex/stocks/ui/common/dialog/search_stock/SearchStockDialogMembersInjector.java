/*
 * Writes a ViewModelProvider.Factory directly into the viewModelFactory field of an already built
 * SearchStockDialog, so that field must stay non-private and reachable from this package.
 */
package com.solderex.stocks.ui.common.dialog.search_stock;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;

public final class SearchStockDialogMembersInjector {
    public static void injectViewModelFactory(SearchStockDialog instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
