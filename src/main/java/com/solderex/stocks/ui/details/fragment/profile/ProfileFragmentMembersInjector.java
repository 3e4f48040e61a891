package com.solderex.stocks.ui.details.fragment.profile;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.di.storage.Settings;

import dagger.MembersInjector;

/**
 * Static setters write straight into fragment fields, so those fields cannot be private to
 * ProfileFragment.
 */
public final class ProfileFragmentMembersInjector {
  public static void injectViewModelFactory(ProfileFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The Settings value is stored in the fragment's preferences field, not a field called
   * analytics.
   */
  public static void injectAnalytics(ProfileFragment instance, Settings preferences) {
    instance.preferences = preferences;
  }
}
