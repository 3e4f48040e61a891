package com.solderex.stocks.ui.add_share.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.add_share.AddShareViewModel;

import d.c.c_2;
import d.c.e_2;

/**
 * Exposes AddShareViewModel under the general ViewModel type.
 */
public final class AddShareModule_ProvideViewModelFactory implements c_2<ViewModel> {
  private final AddShareModule module;

  private final f.a.a_2<AddShareViewModel> viewModelProvider;

  public AddShareModule_ProvideViewModelFactory(AddShareModule module,
      f.a.a_2<AddShareViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    // A fresh provider lookup on each get(). The instance returned is this one, after
    // module.provideViewModel has been called with it.
    AddShareViewModel viewModel = viewModelProvider.get();
    module.provideViewModel(viewModel);
    e_2.a(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static AddShareModule_ProvideViewModelFactory create(AddShareModule module,
      f.a.a_2<AddShareViewModel> viewModelProvider) {
    return new AddShareModule_ProvideViewModelFactory(module, viewModelProvider);
  }
}
