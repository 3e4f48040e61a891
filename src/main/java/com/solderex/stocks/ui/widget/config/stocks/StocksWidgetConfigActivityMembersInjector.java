/*
 * Assigns the given ViewModelProvider.Factory directly to the stocks config activity's
 * viewModelFactory field, replacing any earlier value.
 */
package com.solderex.stocks.ui.widget.config.stocks;

import androidx.lifecycle.ViewModelProvider;

public final class StocksWidgetConfigActivityMembersInjector {
  public static void injectViewModelFactory(StocksWidgetConfigActivity instance, ViewModelProvider.Factory viewModelFactory
  ) {
    instance.viewModelFactory = viewModelFactory;
  }
}
