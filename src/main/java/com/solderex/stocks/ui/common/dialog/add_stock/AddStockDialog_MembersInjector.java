/*
 * Sets the view-model factory field of an AddStockDialog. injectMembers fetches the factory from
 * its provider and delegates to the static setter, which assigns the field directly. The setter
 * can also be called alone with a supplied factory.
 */
package com.solderex.stocks.ui.common.dialog.add_stock;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddStockDialog_MembersInjector implements MembersInjector<AddStockDialog> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public AddStockDialog_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(AddStockDialog instance) {
        injectViewModelProviderFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelProviderFactory(AddStockDialog instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
