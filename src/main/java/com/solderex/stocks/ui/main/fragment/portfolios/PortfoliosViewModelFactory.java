/*
 * Builds a PortfoliosViewModel whenever get() runs. It resolves a DaoProvider through the stored
 * provider and passes it to a new view model, and create() is the static equivalent of the
 * constructor.
 */
package com.solderex.stocks.ui.main.fragment.portfolios;

import com.solderex.stocks.repository.room.DaoProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PortfoliosViewModelFactory implements Factory<PortfoliosViewModel> {
  private final Provider<DaoProvider> repositoryProvider;

  public PortfoliosViewModelFactory(Provider<DaoProvider> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PortfoliosViewModel get() {
    // A new view model comes from every call, and only the provider controls whether the
    // DaoProvider is shared.
    return new PortfoliosViewModel(repositoryProvider.get());
  }

  public static PortfoliosViewModelFactory create(Provider<DaoProvider> repositoryProvider) {
    return new PortfoliosViewModelFactory(repositoryProvider);
  }
}
