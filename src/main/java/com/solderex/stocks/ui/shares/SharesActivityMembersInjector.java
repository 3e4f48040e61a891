/*
 * Injects a SharesActivity for Dagger: injectMembers takes one ViewModelProvider.Factory from the
 * stored provider, and the static setter writes it into the activity's viewModelFactory field.
 */
package com.solderex.stocks.ui.shares;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharesActivityMembersInjector
        implements MembersInjector<SharesActivity> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public SharesActivityMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public void injectMembers(SharesActivity instance) {
        injectViewModelFactory(instance, factoryProvider.get());
    }

    /**
     * Because it is static, this can be called without an injector instance and with any factory
     * value.
     */
    public static void injectViewModelFactory(SharesActivity instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
