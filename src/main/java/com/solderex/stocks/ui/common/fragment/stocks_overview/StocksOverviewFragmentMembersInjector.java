/*
 * Static setters that assign the EventBus and ViewModelProvider.Factory straight to a
 * StocksOverviewFragment's fields. They do no null checks, so those fields must be visible from
 * this package.
 */
package com.solderex.stocks.ui.common.fragment.stocks_overview;

import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.EventBus;

public final class StocksOverviewFragmentMembersInjector {
  public static void injectEventBus(StocksOverviewFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectViewModelFactory(StocksOverviewFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
