/*
 * Yields the news categories view model typed as ViewModel. get() asks the stored provider for a
 * NewsCategoriesViewModel, passes it to the module's provideViewModel, then null-checks it and
 * returns the same instance.
 */
package com.solderex.stocks.ui.main.fragment.news_categories.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.main.fragment.news_categories.NewsCategoriesViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NewsCategoriesViewModelProvider implements Factory<ViewModel> {
  private final NewsCategoriesModule module;

  private final Provider<NewsCategoriesViewModel> viewModelProvider;

  public NewsCategoriesViewModelProvider(
      NewsCategoriesModule module, Provider<NewsCategoriesViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    NewsCategoriesViewModel viewModel = viewModelProvider.get();
    module.provideViewModel(viewModel);
    // The check comes after the module call, so a null from the provider reaches provideViewModel
    // first and only then triggers NullPointerException.
    Preconditions.checkNotNull(
        viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  /**
   * This builds the wrapper without calling the provider.
   */
  public static NewsCategoriesViewModelProvider create(
      NewsCategoriesModule module, Provider<NewsCategoriesViewModel> viewModelProvider) {
    return new NewsCategoriesViewModelProvider(module, viewModelProvider);
  }
}
