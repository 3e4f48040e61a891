/*
 * Exposes a FinancialsViewModel under the general ViewModel type. get first pulls a concrete view
 * model from its provider, then hands it to the FinancialsModule, whose provideViewModel decides
 * what is returned.
 */
package com.solderex.stocks.ui.details.fragment.financials.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.details.fragment.financials.FinancialsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FinancialsModuleViewModelFactory implements Factory<ViewModel> {
  private final FinancialsModule module;
  private final Provider<FinancialsViewModel> viewModelProvider;

  public FinancialsModuleViewModelFactory(FinancialsModule module,
      Provider<FinancialsViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static FinancialsModuleViewModelFactory create(FinancialsModule module,
      Provider<FinancialsViewModel> viewModelProvider) {
    return new FinancialsModuleViewModelFactory(module, viewModelProvider);
  }

  /**
   * The provider is resolved before the module call. A null from provideViewModel becomes an
   * exception carrying the message rather than a null ViewModel for the caller.
   */
  @Override
  public ViewModel get() {
    return Preconditions.checkNotNull(module.provideViewModel(viewModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
