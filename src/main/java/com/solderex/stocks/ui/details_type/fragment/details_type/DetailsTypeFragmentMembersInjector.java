package com.solderex.stocks.ui.details_type.fragment.details_type;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.di.storage.Settings;

import d.b_2;

/**
 * These static setters assign the fragment's fields directly, so those fields must stay visible
 * within this package.
 */
public final class DetailsTypeFragmentMembersInjector implements b_2<DetailsTypeFragment> {
  public static void injectFormatter(DetailsTypeFragment instance, Settings formatter) {
    instance.formatter = formatter;
  }

  public static void injectViewModelFactory(DetailsTypeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
