/*
 * Supplies the news categories screen with a ViewModelProvider.Factory. get() resolves a
 * ViewModelProviderFactory and routes it through proxyProvideViewModelFactory, which shows it to
 * the module's provideViewModelFactory and returns the same instance under the framework factory
 * type.
 */
package com.solderex.stocks.ui.main.fragment.news_categories.di;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NewsCategoriesViewModelFactoryProvider
    implements Factory<ViewModelProvider.Factory> {
  private final NewsCategoriesModule module;

  private final Provider<ViewModelProviderFactory> viewModelFactoryProvider;

  public NewsCategoriesViewModelFactoryProvider(
      NewsCategoriesModule module,
      Provider<ViewModelProviderFactory> viewModelFactoryProvider) {
    this.module = module;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return proxyProvideViewModelFactory(module, viewModelFactoryProvider.get());
  }

  public static ViewModelProvider.Factory proxyProvideViewModelFactory(
      NewsCategoriesModule instance, ViewModelProviderFactory viewModelFactory) {
    // The module is called before the null check, so it may see null. Whatever the module returns
    // is dropped, and the result is always the argument itself, or a NullPointerException carrying
    // the given message.
    instance.provideViewModelFactory(viewModelFactory);
    Preconditions.checkNotNull(
        viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
    return viewModelFactory;
  }
}
