package com.solderex.stocks.ui.details.fragment.rates.factory;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.details.fragment.rates.RatesViewModel;

import d.c.c_2;
import d.c.e_2;
import f.a.a_2;

public final class RatesViewModelFactory implements c_2<ViewModel> {
  private final RatesModule module;

  private final a_2<RatesViewModel> provider;

  public RatesViewModelFactory(RatesModule module, a_2<RatesViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Each call takes a view model from the provider, hands it to the module, then returns that same
   * instance. The module call's result is not used.
   */
  @Override
  public ViewModel get() {
    RatesModule instance = module;
    RatesViewModel viewModel = provider.get();
    instance.provideViewModel(viewModel);
    e_2.a(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static RatesViewModelFactory create(RatesModule module,
      a_2<RatesViewModel> provider) {
    return new RatesViewModelFactory(module, provider);
  }
}
