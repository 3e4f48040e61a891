/*
 * Writes injected dependencies straight into a DividendsSummaryActivity's fields, with one static
 * method per field.
 */
package com.solderex.stocks.ui.dividends_summary;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.di.storage.Settings;

public final class DividendsSummaryMembersInjector {
  /**
   * This is a plain field assignment with no null check, so a null factory is stored as given.
   */
  public static void injectViewModelFactory(DividendsSummaryActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPrefs(DividendsSummaryActivity instance,
      Settings prefs) {
    instance.prefs = prefs;
  }
}
