/*
 * Fills the viewModelFactory field of a ManagePortfoliosActivity. injectMembers asks the stored
 * provider for a ViewModelProvider.Factory and hands it to the static injectViewModelFactory,
 * which assigns the field directly.
 */
package com.solderex.stocks.ui.manage_portfolios;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ManagePortfoliosActivityMembersInjector
    implements MembersInjector<ManagePortfoliosActivity> {
  public ManagePortfoliosActivityMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ManagePortfoliosActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      ManagePortfoliosActivity instance, ViewModelProvider.Factory viewModelFactory) {
    // A plain field write, so the activity's field must be visible to this package. A null factory
    // is accepted without a check.
    instance.viewModelFactory = viewModelFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
}
