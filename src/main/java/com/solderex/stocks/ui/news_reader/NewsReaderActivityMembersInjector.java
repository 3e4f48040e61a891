/*
 * Fills the two injected fields of a NewsReaderActivity. injectMembers takes a Settings object and
 * then a ViewModelProvider.Factory from the stored providers and writes each through its own
 * static helper.
 */
package com.solderex.stocks.ui.news_reader;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.di.storage.Settings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewsReaderActivityMembersInjector
    implements MembersInjector<NewsReaderActivity> {
  public NewsReaderActivityMembersInjector(
      Provider<Settings> preferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(NewsReaderActivity instance) {
    // Preferences are set before the factory, so anything that reacts to the factory can already
    // read them. Both providers are asked again on every injection, and neither value is
    // null-checked before it is stored.
    injectPreferences(instance, preferencesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectPreferences(
      NewsReaderActivity instance, Settings preferences) {
    // Both helpers are direct field writes that replace whatever the activity held before.
    instance.preferences = preferences;
  }

  public static void injectViewModelFactory(
      NewsReaderActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  private final Provider<Settings> preferencesProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
}
