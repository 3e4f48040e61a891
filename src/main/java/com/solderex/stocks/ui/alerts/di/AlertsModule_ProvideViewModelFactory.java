package com.solderex.stocks.ui.alerts.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.alerts.AlertsViewModel;

import d.c.c_2;
import d.c.e_2;

/**
 * Exposes AlertsViewModel under the general ViewModel type.
 */
public final class AlertsModule_ProvideViewModelFactory implements c_2<ViewModel> {
  private final AlertsModule module;

  private final f.a.a_2<AlertsViewModel> viewModelProvider;

  public AlertsModule_ProvideViewModelFactory(AlertsModule module,
      f.a.a_2<AlertsViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    // A fresh provider lookup on each get(). The instance returned is this one, after
    // provideAlertsViewModel has been called with it.
    AlertsViewModel viewModel = viewModelProvider.get();
    module.provideAlertsViewModel(viewModel);
    e_2.a(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static AlertsModule_ProvideViewModelFactory create(AlertsModule module,
      f.a.a_2<AlertsViewModel> viewModelProvider) {
    return new AlertsModule_ProvideViewModelFactory(module, viewModelProvider);
  }
}
