/*
 * Writes dependencies straight into a FinancialsFragment's fields: one static method sets its
 * ViewModelProvider.Factory and the other its Settings, each assigning the given value unchecked.
 */
package com.solderex.stocks.ui.details.fragment.financials;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.di.storage.Settings;

import dagger.MembersInjector;

public final class FinancialsFragmentMembersInjector {
  public static void injectViewModelFactory(FinancialsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPrefs(FinancialsFragment instance, Settings prefs) {
    instance.prefs = prefs;
  }
}
