/*
 * Supplies a RatesViewModel under the general ViewModel type. Each get asks the provider for a
 * view model, passes it to the module's provideViewModel, checks it for null and returns that same
 * instance.
 */
package com.solderex.stocks.ui.details.fragment.rates.factory;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.details.fragment.rates.RatesViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RatesViewModelFactory implements Factory<ViewModel> {
  private final RatesModule module;

  private final Provider<RatesViewModel> provider;

  public RatesViewModelFactory(RatesModule module, Provider<RatesViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ViewModel get() {
    RatesModule instance = module;
    RatesViewModel viewModel = provider.get();
    instance.provideViewModel(viewModel);
    // The check runs after the module call, so a null from the provider is seen by the module
    // before the NullPointerException is thrown.
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static RatesViewModelFactory create(RatesModule module,
      Provider<RatesViewModel> provider) {
    return new RatesViewModelFactory(module, provider);
  }
}
