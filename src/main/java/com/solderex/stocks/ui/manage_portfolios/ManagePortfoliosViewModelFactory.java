/*
 * Builds a ManagePortfoliosViewModel on demand. get() takes a DaoProvider from the stored provider
 * and passes it to a new view model, and create() is a static shorthand for the constructor.
 */
package com.solderex.stocks.ui.manage_portfolios;

import com.solderex.stocks.repository.room.DaoProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ManagePortfoliosViewModelFactory implements Factory<ManagePortfoliosViewModel> {
  private final Provider<DaoProvider> repositoryProvider;

  public ManagePortfoliosViewModelFactory(Provider<DaoProvider> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ManagePortfoliosViewModel get() {
    // Each call yields a distinct view model, and the provider passed in decides whether the
    // DaoProvider is shared.
    return new ManagePortfoliosViewModel(repositoryProvider.get());
  }

  public static ManagePortfoliosViewModelFactory create(
      Provider<DaoProvider> repositoryProvider) {
    return new ManagePortfoliosViewModelFactory(repositoryProvider);
  }
}
