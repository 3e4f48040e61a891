/*
 * Writes the given ViewModelProvider.Factory directly into the activity's viewModelFactory field,
 * with no null check.
 */
package com.solderex.stocks.ui.add_share;

import androidx.lifecycle.ViewModelProvider;

public final class AddShareActivity_MembersInjector {
  public static void injectViewModelFactory(AddShareActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
