/*
 * Runs the module's provideViewModelFactory with the given ViewModelProviderFactory. It then
 * returns that same argument as a ViewModelProvider.Factory, throwing NullPointerException if it
 * is null.
 */
package com.solderex.stocks.ui.common.fragment.cryptos.di;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Preconditions;

public final class CryptosModuleViewModelProviderFactory {
  public static ViewModelProvider.Factory provideViewModelFactory(CryptosFragmentModule instance, ViewModelProviderFactory viewModelProviderFactory) {
    instance.provideViewModelFactory(viewModelProviderFactory);
    return Preconditions.checkNotNull(viewModelProviderFactory, "Cannot return null from a non-@Nullable @Provides method");
  }
}
