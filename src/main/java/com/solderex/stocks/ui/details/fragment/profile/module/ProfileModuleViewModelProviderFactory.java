/*
 * Turns a shared ViewModelProviderFactory into a ViewModelProvider.Factory through the
 * ProfileModule, throwing instead of returning null if the module yields nothing.
 */
package com.solderex.stocks.ui.details.fragment.profile.module;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModuleViewModelProviderFactory {
  public static ViewModelProvider.Factory provideViewModelFactory(ProfileModule module,
      ViewModelProviderFactory viewModelFactory) {
    return Preconditions.checkNotNull(module.provideViewModelFactory(viewModelFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
