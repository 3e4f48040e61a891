/*
 * Static setters that write the Settings, EventBus and ViewModelProvider.Factory straight into a
 * StocksFragment's fields. They do no null checks, so each field holds exactly what the caller
 * passed.
 */
package com.solderex.stocks.ui.common.fragment.stocks;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.di.storage.Settings;

import org.greenrobot.eventbus.EventBus;

public final class StocksFragmentMembersInjector {
  public static void injectPrefs(StocksFragment instance, Settings prefs) {
    instance.prefs = prefs;
  }

  public static void injectEventBus(StocksFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectViewModelFactory(StocksFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
