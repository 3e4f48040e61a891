/*
 * Writes the given ViewModelProvider.Factory directly into the activity's viewModelFactory field,
 * with no null check.
 */
package com.solderex.stocks.ui.alerts;

import androidx.lifecycle.ViewModelProvider;

public final class AlertsActivity_MembersInjector {
  public static void injectViewModelFactory(AlertsActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
