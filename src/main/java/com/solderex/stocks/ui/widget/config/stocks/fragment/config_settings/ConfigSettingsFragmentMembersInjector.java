/*
 * Sets four fields of ConfigSettingsFragment by direct assignment: the view model factory, event
 * bus, network status and data provider. Each setter is independent, so they may run in any order,
 * and a second call replaces the stored value.
 */
package com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.connectivity.monitor.NetworkStatus;
import com.solderex.stocks.catalog.DataProvider;

import org.greenrobot.eventbus.EventBus;

public final class ConfigSettingsFragmentMembersInjector {
  public static void injectViewModelFactory(ConfigSettingsFragment instance, ViewModelProvider.Factory viewModelFactory
  ) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEventBus(ConfigSettingsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectNetwork(ConfigSettingsFragment instance, NetworkStatus network
  ) {
    instance.network = network;
  }

  /**
   * The parameter and the field are named resourceRepository, yet they carry a DataProvider
   * instance.
   */
  public static void injectResourceRepository(ConfigSettingsFragment instance,
      DataProvider resourceRepository) {
    instance.resourceRepository = resourceRepository;
  }
}
