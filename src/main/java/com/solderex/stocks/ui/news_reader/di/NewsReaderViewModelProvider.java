/*
 * Yields the news reader view model typed as ViewModel. get() takes a NewsReaderViewModel from the
 * stored provider, passes it to the module's provideViewModel and returns that same instance after
 * checkNotNull confirms it is present.
 */
package com.solderex.stocks.ui.news_reader.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.news_reader.NewsReaderViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NewsReaderViewModelProvider implements Factory<ViewModel> {
  private final NewsReaderModule module;

  private final Provider<NewsReaderViewModel> viewModelProvider;

  public NewsReaderViewModelProvider(
      NewsReaderModule module, Provider<NewsReaderViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    NewsReaderViewModel viewModel = viewModelProvider.get();
    // Any result of this call is ignored, and because the null check follows it, the module may
    // receive null.
    module.provideViewModel(viewModel);
    Preconditions.checkNotNull(
        viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  /**
   * It only stores the module and provider, so nothing is resolved until get().
   */
  public static NewsReaderViewModelProvider create(
      NewsReaderModule module, Provider<NewsReaderViewModel> viewModelProvider) {
    return new NewsReaderViewModelProvider(module, viewModelProvider);
  }
}
