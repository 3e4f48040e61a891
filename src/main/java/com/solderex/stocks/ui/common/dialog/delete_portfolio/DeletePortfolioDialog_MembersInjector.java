package com.solderex.stocks.ui.common.dialog.delete_portfolio;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Only viewModelFactory is injected into DeletePortfolioDialog. Its Provider is read again on
 * every injectMembers call, never stored.
 */
public final class DeletePortfolioDialog_MembersInjector implements MembersInjector<DeletePortfolioDialog> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider1;

    public DeletePortfolioDialog_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider1) {
        this.viewModelFactoryProvider1 = viewModelFactoryProvider1;
    }

    @Override
    public void injectMembers(DeletePortfolioDialog instance) {
        injectViewModelProviderFactory(instance, viewModelFactoryProvider1.get());
    }

    public static void injectViewModelProviderFactory(DeletePortfolioDialog instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
