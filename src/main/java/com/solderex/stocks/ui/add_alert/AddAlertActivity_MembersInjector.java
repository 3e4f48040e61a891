/*
 * Writes the given ViewModelProvider.Factory directly into the activity's viewModelFactory field,
 * with no null check.
 */
package com.solderex.stocks.ui.add_alert;

import androidx.lifecycle.ViewModelProvider;

public final class AddAlertActivity_MembersInjector {
  public static void injectViewModelFactory(AddAlertActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
