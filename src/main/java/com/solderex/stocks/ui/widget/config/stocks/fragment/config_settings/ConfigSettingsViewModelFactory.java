/*
 * Creates ConfigSettingsViewModel instances from three stored providers: the DAO provider, the
 * data provider and the event bus. The constructor and create only store these providers. Calling
 * get resolves all three and builds a new view model each time it runs.
 */
package com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.repository.room.DaoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ConfigSettingsViewModelFactory
    implements Factory<ConfigSettingsViewModel> {

  private final Provider<DaoProvider> roomDatabaseProvider;

  /**
   * Named preferencesProvider but typed as a DataProvider; it feeds the view model's second
   * constructor argument.
   */
  private final Provider<DataProvider> preferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  public ConfigSettingsViewModelFactory(
      Provider<DaoProvider> roomDatabaseProvider,
      Provider<DataProvider> preferencesProvider,
      Provider<EventBus> eventBusProvider) {
    this.roomDatabaseProvider = roomDatabaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static ConfigSettingsViewModelFactory create(
      Provider<DaoProvider> roomDatabaseProvider,
      Provider<DataProvider> preferencesProvider,
      Provider<EventBus> eventBusProvider) {
    return new ConfigSettingsViewModelFactory(
        roomDatabaseProvider,
        preferencesProvider,
        eventBusProvider);
  }

  /**
   * The arguments follow the view model constructor's order (DAO provider, data provider, event
   * bus), so any change here must match that constructor.
   */
  @Override
  public ConfigSettingsViewModel get() {
    return new ConfigSettingsViewModel(
        roomDatabaseProvider.get(),
        preferencesProvider.get(),
        eventBusProvider.get());
  }
}
