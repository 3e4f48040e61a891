/*
 * Writes dependencies straight into a ProfileFragment's fields: one static method sets its
 * ViewModelProvider.Factory and the other its preferences Settings, each assigning the given value
 * unchecked.
 */
package com.solderex.stocks.ui.details.fragment.profile;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.di.storage.Settings;

import dagger.MembersInjector;

public final class ProfileFragmentMembersInjector {
  public static void injectViewModelFactory(ProfileFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferences(ProfileFragment instance, Settings preferences) {
    instance.preferences = preferences;
  }
}
