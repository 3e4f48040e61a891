/*
 * Runs the module's provideViewModelFactory with the given ViewModelProviderFactory and returns
 * that same argument as a ViewModelProvider.Factory. A null argument throws NullPointerException.
 */
package com.solderex.stocks.ui.common.fragment.stocks_overview.di;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Preconditions;

public final class StocksOverviewModuleViewModelProviderFactory {
  public static ViewModelProvider.Factory provideViewModelFactory(StocksOverviewModule instance, ViewModelProviderFactory viewModelProviderFactory) {
    instance.provideViewModelFactory(viewModelProviderFactory);
    return Preconditions.checkNotNull(viewModelProviderFactory, "Cannot return null from a non-@Nullable @Provides method");
  }
}
