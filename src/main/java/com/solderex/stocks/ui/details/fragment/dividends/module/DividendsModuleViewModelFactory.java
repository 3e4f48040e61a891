/*
 * Exposes a DividendsViewModel under the general ViewModel type. get first pulls a concrete view
 * model from its provider, then hands it to the DividendsModule, whose provideViewModel decides
 * what is returned.
 */
package com.solderex.stocks.ui.details.fragment.dividends.module;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.details.fragment.dividends.DividendsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DividendsModuleViewModelFactory implements Factory<ViewModel> {
  private final DividendsModule module;
  private final Provider<DividendsViewModel> viewModelProvider;

  public DividendsModuleViewModelFactory(DividendsModule module,
      Provider<DividendsViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static DividendsModuleViewModelFactory create(DividendsModule module,
      Provider<DividendsViewModel> viewModelProvider) {
    return new DividendsModuleViewModelFactory(module, viewModelProvider);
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
