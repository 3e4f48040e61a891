/*
 * Builds a NewsCategoriesViewModel on demand. get() takes a DataProvider from the stored provider
 * and passes it to a new view model, and create() is a static shorthand for the constructor.
 */
package com.solderex.stocks.ui.main.fragment.news_categories;

import com.solderex.stocks.catalog.DataProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NewsCategoriesViewModelFactory implements Factory<NewsCategoriesViewModel> {
  private final Provider<DataProvider> repositoryProvider;

  public NewsCategoriesViewModelFactory(Provider<DataProvider> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewsCategoriesViewModel get() {
    // Each call constructs a new view model, and the provider passed in decides whether the
    // DataProvider is shared.
    return new NewsCategoriesViewModel(repositoryProvider.get());
  }

  public static NewsCategoriesViewModelFactory create(
      Provider<DataProvider> repositoryProvider) {
    return new NewsCategoriesViewModelFactory(repositoryProvider);
  }
}
