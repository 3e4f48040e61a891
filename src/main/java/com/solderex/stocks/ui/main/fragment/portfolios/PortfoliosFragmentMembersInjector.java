/*
 * Fills the viewModelFactory field of a PortfoliosFragment. injectMembers pulls one
 * ViewModelProvider.Factory from the stored provider on each call, and the static
 * injectViewModelFactory writes it into the field.
 */
package com.solderex.stocks.ui.main.fragment.portfolios;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PortfoliosFragmentMembersInjector
    implements MembersInjector<PortfoliosFragment> {
  public PortfoliosFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(PortfoliosFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      PortfoliosFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // The assignment overwrites any earlier value, so injecting twice leaves the second factory in
    // place. A null factory is stored without a check.
    instance.viewModelFactory = viewModelFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
}
