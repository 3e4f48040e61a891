/*
 * Hands out the add-alert view model typed as a plain ViewModel. get() takes a new
 * AddAlertViewModel from the provider and passes it to the module's providesViewModel. It then
 * returns that same object, so any value providesViewModel returns is not used.
 */
package com.solderex.stocks.ui.add_alert.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.add_alert.AddAlertViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddAlertModule_ProvideViewModelFactory implements Factory<ViewModel> {
  private final AddAlertModule module;

  private final javax.inject.Provider<AddAlertViewModel> viewModelProvider;

  public AddAlertModule_ProvideViewModelFactory(AddAlertModule module,
      javax.inject.Provider<AddAlertViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    AddAlertViewModel viewModel = viewModelProvider.get();
    module.providesViewModel(viewModel);
    // The check runs after the module call, so a null from the provider still reaches
    // providesViewModel before the NullPointerException is thrown.
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static AddAlertModule_ProvideViewModelFactory create(AddAlertModule module,
      javax.inject.Provider<AddAlertViewModel> viewModelProvider) {
    return new AddAlertModule_ProvideViewModelFactory(module, viewModelProvider);
  }
}
