/*
 * Hands out the alerts view model typed as a plain ViewModel. get() takes a new AlertsViewModel
 * from the provider and passes it to the module's provideAlertsViewModel. It then returns that
 * same object, so any value that method returns is not used.
 */
package com.solderex.stocks.ui.alerts.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.alerts.AlertsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlertsModule_ProvideViewModelFactory implements Factory<ViewModel> {
  private final AlertsModule module;

  private final javax.inject.Provider<AlertsViewModel> viewModelProvider;

  public AlertsModule_ProvideViewModelFactory(AlertsModule module,
      javax.inject.Provider<AlertsViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    AlertsViewModel viewModel = viewModelProvider.get();
    module.provideAlertsViewModel(viewModel);
    // The check runs after the module call, so a null from the provider still reaches
    // provideAlertsViewModel before the NullPointerException is thrown.
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static AlertsModule_ProvideViewModelFactory create(AlertsModule module,
      javax.inject.Provider<AlertsViewModel> viewModelProvider) {
    return new AlertsModule_ProvideViewModelFactory(module, viewModelProvider);
  }
}
