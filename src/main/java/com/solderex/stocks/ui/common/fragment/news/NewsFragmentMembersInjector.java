/*
 * Assigns the factory straight to the fragment's field without a null check, so that field must be
 * visible from this package.
 */
package com.solderex.stocks.ui.common.fragment.news;

import androidx.lifecycle.ViewModelProvider;

public final class NewsFragmentMembersInjector {
  public static void injectViewModelFactory(NewsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
