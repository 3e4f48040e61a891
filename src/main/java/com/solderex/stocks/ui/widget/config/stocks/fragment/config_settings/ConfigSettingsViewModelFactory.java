package com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.repository.room.DaoProvider;

import d.c.c_2;

import f.a.a_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Unlike the widget factories, this one needs only three sources: the DAO provider, the data
 * provider and the event bus.
 */
public final class ConfigSettingsViewModelFactory
    implements c_2<ConfigSettingsViewModel> {

  private final a_2<DaoProvider> roomDatabaseProvider;

  private final a_2<DataProvider> preferencesProvider;

  private final a_2<EventBus> eventBusProvider;

  public ConfigSettingsViewModelFactory(
      a_2<DaoProvider> roomDatabaseProvider,
      a_2<DataProvider> preferencesProvider,
      a_2<EventBus> eventBusProvider) {
    this.roomDatabaseProvider = roomDatabaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static ConfigSettingsViewModelFactory create(
      a_2<DaoProvider> roomDatabaseProvider,
      a_2<DataProvider> preferencesProvider,
      a_2<EventBus> eventBusProvider) {
    return new ConfigSettingsViewModelFactory(
        roomDatabaseProvider,
        preferencesProvider,
        eventBusProvider);
  }

  /**
   * Each call yields a new view model built from freshly read sources.
   */
  @Override
  public ConfigSettingsViewModel get() {
    return new ConfigSettingsViewModel(
        roomDatabaseProvider.get(),
        preferencesProvider.get(),
        eventBusProvider.get());
  }
}
