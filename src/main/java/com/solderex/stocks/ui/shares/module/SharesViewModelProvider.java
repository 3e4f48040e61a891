/*
 * Exposes a SharesViewModel under the ViewModel type for Dagger. get() takes one from its
 * provider, passes it to SharesModule.provideViewModel, checks it for null and returns it upcast.
 */
package com.solderex.stocks.ui.shares.module;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.shares.SharesViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharesViewModelProvider
        implements Factory<ViewModel> {
    private final SharesModule module;
    private final Provider<SharesViewModel> viewModelProvider;

    public SharesViewModelProvider(SharesModule module, Provider<SharesViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    public static SharesViewModelProvider create(SharesModule module, Provider<SharesViewModel> viewModelProvider) {
        return new SharesViewModelProvider(module, viewModelProvider);
    }

    @Override
    public ViewModel get() {
        SharesModule sharesModule = module;
        SharesViewModel viewModel = viewModelProvider.get();
        // This call comes before the null check, so the module receives the instance, null or not,
        // before a NullPointerException can be raised.
        sharesModule.provideViewModel(viewModel);
        Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return (ViewModel) viewModel;
    }
}
