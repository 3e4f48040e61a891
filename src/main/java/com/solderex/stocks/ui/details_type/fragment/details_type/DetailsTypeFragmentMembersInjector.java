/*
 * Static helpers that assign injected values straight into DetailsTypeFragment's prefs and
 * viewModelFactory fields. Those fields must be reachable from this package, and neither helper
 * checks for null.
 */
package com.solderex.stocks.ui.details_type.fragment.details_type;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.di.storage.Settings;

import dagger.MembersInjector;

public final class DetailsTypeFragmentMembersInjector {
  public static void injectPrefs(DetailsTypeFragment instance, Settings prefs) {
    instance.prefs = prefs;
  }

  public static void injectViewModelFactory(DetailsTypeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
