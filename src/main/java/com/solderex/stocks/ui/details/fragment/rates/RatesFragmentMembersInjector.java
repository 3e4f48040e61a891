/*
 * Writes a ViewModelProvider.Factory straight into a RatesFragment's field, with no null check.
 */
package com.solderex.stocks.ui.details.fragment.rates;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class RatesFragmentMembersInjector {
  public static void injectViewModelFactory(RatesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
