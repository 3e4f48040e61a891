/*
 * Hands out the add-share view model typed as a plain ViewModel. get() takes a new
 * AddShareViewModel from the provider and passes it to the module's provideViewModel. It then
 * returns that same object, so any value provideViewModel returns is not used.
 */
package com.solderex.stocks.ui.add_share.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.add_share.AddShareViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddShareModule_ProvideViewModelFactory implements Factory<ViewModel> {
  private final AddShareModule module;

  private final javax.inject.Provider<AddShareViewModel> viewModelProvider;

  public AddShareModule_ProvideViewModelFactory(AddShareModule module,
      javax.inject.Provider<AddShareViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    AddShareViewModel viewModel = viewModelProvider.get();
    module.provideViewModel(viewModel);
    // The check runs after the module call, so a null from the provider still reaches
    // provideViewModel before the NullPointerException is thrown.
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static AddShareModule_ProvideViewModelFactory create(AddShareModule module,
      javax.inject.Provider<AddShareViewModel> viewModelProvider) {
    return new AddShareModule_ProvideViewModelFactory(module, viewModelProvider);
  }
}
