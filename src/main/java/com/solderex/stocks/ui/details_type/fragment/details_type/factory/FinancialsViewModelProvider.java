/*
 * Supplies a FinancialsViewModel under the general ViewModel type. get takes a fresh value from
 * the provider, passes it to DetailsTypeModule.provideFinancialsViewModel, checks it for null and
 * returns that same object.
 */
package com.solderex.stocks.ui.details_type.fragment.details_type.factory;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.details_type.fragment.financials.FinancialsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FinancialsViewModelProvider implements Factory<ViewModel> {
  private final DetailsTypeModule module;

  private final Provider<FinancialsViewModel> provider;

  public FinancialsViewModelProvider(DetailsTypeModule module,
      Provider<FinancialsViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ViewModel get() {
    DetailsTypeModule instance = module;
    FinancialsViewModel viewModel = provider.get();
    // The module sees the instance before the null check. So a null from the provider is passed in
    // first and only then rejected with a NullPointerException.
    instance.provideFinancialsViewModel(viewModel);
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static FinancialsViewModelProvider create(DetailsTypeModule module,
      Provider<FinancialsViewModel> provider) {
    return new FinancialsViewModelProvider(module, provider);
  }
}
