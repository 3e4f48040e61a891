/*
 * Fills three fields of the stock pair config activity by direct assignment: the view model
 * factory, the event bus and the network status. Each has its own static method, and the methods
 * do not depend on one another, so they can run in any order.
 */
package com.solderex.stocks.ui.widget.config.stock_pair;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.connectivity.monitor.NetworkStatus;

import org.greenrobot.eventbus.EventBus;

public final class StockPairWidgetConfigActivityMembersInjector {
  public static void injectViewModelFactory(StockPairWidgetConfigActivity instance, ViewModelProvider.Factory viewModelFactory
  ) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEventBus(StockPairWidgetConfigActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectNetwork(StockPairWidgetConfigActivity instance, NetworkStatus network
  ) {
    instance.network = network;
  }
}
