/*
 * Fills the injected fields of a CryptosFragment, namely its Settings, EventBus and view model
 * factory. Each static method writes one field directly and does nothing else, so they are
 * independent of one another.
 */
package com.solderex.stocks.ui.common.fragment.cryptos;

import androidx.lifecycle.ViewModelProvider;
import com.solderex.stocks.di.storage.Settings;
import dagger.MembersInjector;
import org.greenrobot.eventbus.EventBus;

public abstract class CryptosFragment_MembersInjector {

  /**
   * Overwrites any value already held in the field.
   */
  public static void injectPreferences(CryptosFragment instance, Settings preferences) {
    instance.preferences = preferences;
  }

  public static void injectEventBus(CryptosFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectViewModelFactory(CryptosFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
