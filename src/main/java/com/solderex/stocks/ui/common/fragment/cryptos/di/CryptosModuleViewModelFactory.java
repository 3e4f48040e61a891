/*
 * Supplies a ViewModel for the cryptos screen through Dagger's Factory contract. get() takes a
 * CryptosModel from the injected provider and hands it to the module's provideViewModel. It then
 * returns that same model after a null check.
 */
package com.solderex.stocks.ui.common.fragment.cryptos.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.common.fragment.cryptos.CryptosModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CryptosModuleViewModelFactory implements Factory<ViewModel> {
  private final CryptosFragmentModule module;

  private final Provider<CryptosModel> modelProvider;

  public CryptosModuleViewModelFactory(
      CryptosFragmentModule module, Provider<CryptosModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static CryptosModuleViewModelFactory create(
      CryptosFragmentModule module, Provider<CryptosModel> modelProvider) {
    return new CryptosModuleViewModelFactory(module, modelProvider);
  }

  @Override
  public ViewModel get() {
    CryptosModel model = modelProvider.get();
    module.provideViewModel(model);
    // The result is the provider's instance, so whatever provideViewModel returns never reaches
    // the caller. A null model throws NullPointerException with this message.
    return Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
  }
}
