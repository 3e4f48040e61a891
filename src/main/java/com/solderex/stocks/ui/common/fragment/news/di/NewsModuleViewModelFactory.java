/*
 * Presents a NewsViewModel as the general ViewModel type. get() takes one from the provider and
 * passes it to the module's provideViewModel. It then returns the provider's instance after a null
 * check.
 */
package com.solderex.stocks.ui.common.fragment.news.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.common.fragment.news.NewsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsModuleViewModelFactory implements Factory<ViewModel> {
  private final NewsModule module;

  private final Provider<NewsViewModel> modelProvider;

  public NewsModuleViewModelFactory(
      NewsModule module, Provider<NewsViewModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static NewsModuleViewModelFactory create(
      NewsModule module, Provider<NewsViewModel> modelProvider) {
    return new NewsModuleViewModelFactory(module, modelProvider);
  }

  @Override
  public ViewModel get() {
    NewsViewModel model = modelProvider.get();
    module.provideViewModel(model);
    // The module call's own return value is not used here. A null model throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
  }
}
