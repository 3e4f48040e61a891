/*
 * Supplies the portfolios screen with a ViewModelProvider.Factory. get() resolves a
 * ViewModelProviderFactory from the stored provider and passes it to proxyProvideViewModelFactory,
 * which calls the module's provideViewModelFactory and returns the argument under the framework
 * factory type.
 */
package com.solderex.stocks.ui.main.fragment.portfolios.di;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PortfoliosViewModelFactoryProvider
    implements Factory<ViewModelProvider.Factory> {
  private final PortfoliosModule module;

  private final Provider<ViewModelProviderFactory> viewModelFactoryProvider;

  public PortfoliosViewModelFactoryProvider(
      PortfoliosModule module,
      Provider<ViewModelProviderFactory> viewModelFactoryProvider) {
    this.module = module;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return proxyProvideViewModelFactory(module, viewModelFactoryProvider.get());
  }

  public static ViewModelProvider.Factory proxyProvideViewModelFactory(
      PortfoliosModule instance, ViewModelProviderFactory viewModelFactory) {
    // The value returned by the module is ignored, and the caller gets its own argument back. The
    // null check runs after this call, so a null argument reaches the module and only then throws
    // NullPointerException.
    instance.provideViewModelFactory(viewModelFactory);
    Preconditions.checkNotNull(
        viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
    return viewModelFactory;
  }
}
