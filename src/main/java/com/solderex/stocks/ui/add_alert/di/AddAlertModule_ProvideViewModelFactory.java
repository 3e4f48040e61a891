package com.solderex.stocks.ui.add_alert.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.add_alert.AddAlertViewModel;

import d.c.c_2;
import d.c.e_2;

/**
 * Exposes AddAlertViewModel under the general ViewModel type.
 */
public final class AddAlertModule_ProvideViewModelFactory implements c_2<ViewModel> {
  private final AddAlertModule module;

  private final f.a.a_2<AddAlertViewModel> viewModelProvider;

  public AddAlertModule_ProvideViewModelFactory(AddAlertModule module,
      f.a.a_2<AddAlertViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    // A fresh provider lookup on each get(). The instance returned is this one, after
    // module.provideViewModel has been called with it.
    AddAlertViewModel viewModel = viewModelProvider.get();
    module.provideViewModel(viewModel);
    e_2.a(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static AddAlertModule_ProvideViewModelFactory create(AddAlertModule module,
      f.a.a_2<AddAlertViewModel> viewModelProvider) {
    return new AddAlertModule_ProvideViewModelFactory(module, viewModelProvider);
  }
}
