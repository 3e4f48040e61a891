/*
 * Supplies the news reader screen with a ViewModelProvider.Factory. get() pulls a
 * ViewModelProviderFactory from the stored provider and passes it to proxyProvideViewModelFactory,
 * which calls the module's provideViewModelFactory and returns the same instance as the framework
 * interface.
 */
package com.solderex.stocks.ui.news_reader.di;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NewsReaderViewModelFactoryProvider
    implements Factory<ViewModelProvider.Factory> {
  private final NewsReaderModule module;

  private final Provider<ViewModelProviderFactory> viewModelFactoryProvider;

  public NewsReaderViewModelFactoryProvider(
      NewsReaderModule module,
      Provider<ViewModelProviderFactory> viewModelFactoryProvider) {
    this.module = module;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return proxyProvideViewModelFactory(module, viewModelFactoryProvider.get());
  }

  public static ViewModelProvider.Factory proxyProvideViewModelFactory(
      NewsReaderModule instance, ViewModelProviderFactory viewModelFactory) {
    // The module's return value is unused, and the caller receives its own argument. A null
    // argument reaches this call before checkNotNull throws NullPointerException.
    instance.provideViewModelFactory(viewModelFactory);
    Preconditions.checkNotNull(
        viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
    return viewModelFactory;
  }
}
