/*
 * Sets the view-model factory field of a DeletePortfolioDialog. injectMembers fetches the factory
 * from its provider and delegates to a static setter that assigns the field directly. That setter
 * can also be called on its own with a factory in hand.
 */
package com.solderex.stocks.ui.common.dialog.delete_portfolio;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeletePortfolioDialog_MembersInjector implements MembersInjector<DeletePortfolioDialog> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public DeletePortfolioDialog_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(DeletePortfolioDialog instance) {
        injectViewModelProviderFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelProviderFactory(DeletePortfolioDialog instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
