/*
 * Writes dependencies straight into a DividendsFragment's fields: one static method sets its
 * ViewModelProvider.Factory and the other its Settings, each assigning the given value unchecked.
 */
package com.solderex.stocks.ui.details.fragment.dividends;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.di.storage.Settings;

import dagger.MembersInjector;

public final class DividendsFragmentMembersInjector {
  public static void injectViewModelFactory(DividendsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPrefs(DividendsFragment instance, Settings prefs) {
    instance.prefs = prefs;
  }
}
