/*
 * Supplies a SustainabilityViewModel under the general ViewModel type. get asks the provider for
 * an instance, passes it through DetailsTypeModule.provideSustainabilityViewModel, rejects null
 * with a NullPointerException and returns the provider's object.
 */
package com.solderex.stocks.ui.details_type.fragment.details_type.factory;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.details_type.fragment.sustainability.SustainabilityViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SustainabilityViewModelProvider implements Factory<ViewModel> {
  private final DetailsTypeModule module;

  private final Provider<SustainabilityViewModel> provider;

  public SustainabilityViewModelProvider(DetailsTypeModule module,
      Provider<SustainabilityViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ViewModel get() {
    DetailsTypeModule instance = module;
    SustainabilityViewModel viewModel = provider.get();
    // The result handed back is the provider's instance itself. A null value is passed to the
    // module before the check that follows stops it.
    instance.provideSustainabilityViewModel(viewModel);
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static SustainabilityViewModelProvider create(DetailsTypeModule module,
      Provider<SustainabilityViewModel> provider) {
    return new SustainabilityViewModelProvider(module, provider);
  }
}
