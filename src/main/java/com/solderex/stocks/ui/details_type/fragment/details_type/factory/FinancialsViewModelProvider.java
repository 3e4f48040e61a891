package com.solderex.stocks.ui.details_type.fragment.details_type.factory;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.details_type.fragment.financials.FinancialsViewModel;

import d.c.c_2;
import d.c.e_2;
import f.a.a_2;

public final class FinancialsViewModelProvider implements c_2<ViewModel> {
  private final DetailsTypeModule module;

  private final a_2<FinancialsViewModel> provider;

  public FinancialsViewModelProvider(DetailsTypeModule module,
      a_2<FinancialsViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Hands the provider's financials view model to the module and returns that same object.
   * Anything the module method returns is ignored, so it cannot swap the instance.
   */
  @Override
  public ViewModel get() {
    DetailsTypeModule instance = module;
    FinancialsViewModel viewModel = provider.get();
    instance.provideFinancialsViewModel(viewModel);
    e_2.a(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static FinancialsViewModelProvider create(DetailsTypeModule module,
      a_2<FinancialsViewModel> provider) {
    return new FinancialsViewModelProvider(module, provider);
  }
}
