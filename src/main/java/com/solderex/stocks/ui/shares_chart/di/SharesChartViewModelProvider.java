/*
 * Exposes a SharesChartViewModel under the plain ViewModel type for Dagger. get() obtains one from
 * its provider, passes it to SharesChartModule.provideViewModel, checks it for null and returns it
 * upcast. The static create and the constructor only store the module and provider.
 */
package com.solderex.stocks.ui.shares_chart.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.shares_chart.SharesChartViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharesChartViewModelProvider
        implements Factory<ViewModel> {
    private final SharesChartModule module;
    private final Provider<SharesChartViewModel> viewModelProvider;

    public SharesChartViewModelProvider(SharesChartModule module, Provider<SharesChartViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    public static SharesChartViewModelProvider create(SharesChartModule module,
                                                      Provider<SharesChartViewModel> viewModelProvider) {
        return new SharesChartViewModelProvider(module, viewModelProvider);
    }

    @Override
    public ViewModel get() {
        SharesChartModule sharesChartModule = module;
        SharesChartViewModel viewModel = viewModelProvider.get();
        // This comes before the null check, so the module is given the instance before a null one
        // triggers the NullPointerException.
        sharesChartModule.provideViewModel(viewModel);
        Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return (ViewModel) viewModel;
    }
}
