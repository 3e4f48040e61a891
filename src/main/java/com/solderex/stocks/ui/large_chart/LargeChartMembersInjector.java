/*
 * Writes the lifecycle factory and Settings into a LargeChartActivity's fields, one static method
 * per field, with no null checks.
 */
package com.solderex.stocks.ui.large_chart;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.di.storage.Settings;

public final class LargeChartMembersInjector {
  public static void injectViewModelFactory(LargeChartActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferences(LargeChartActivity instance, Settings preferences) {
    instance.preferences = preferences;
  }
}
