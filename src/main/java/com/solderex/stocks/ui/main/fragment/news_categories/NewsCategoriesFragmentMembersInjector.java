/*
 * Fills the viewModelFactory field of a NewsCategoriesFragment. injectMembers asks the stored
 * provider for a ViewModelProvider.Factory and passes it to the static injectViewModelFactory,
 * which writes it straight into the field.
 */
package com.solderex.stocks.ui.main.fragment.news_categories;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewsCategoriesFragmentMembersInjector
    implements MembersInjector<NewsCategoriesFragment> {
  public NewsCategoriesFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(NewsCategoriesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      NewsCategoriesFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // This is a direct field write, so the field cannot be private to the fragment. A null factory
    // is stored unchecked.
    instance.viewModelFactory = viewModelFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
}
