/*
 * Builds a new StatisticsViewModel on every get from five injected providers: HTTP client,
 * DataProvider, Settings, EventBus and the argument Bundle. The providers are stored, not their
 * values, so dependencies are fetched at construction time.
 */
package com.solderex.stocks.ui.details_type.fragment.statistics;

import android.os.Bundle;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.di.storage.Settings;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class StatisticsViewModelFactory implements Factory<StatisticsViewModel> {
  private final Provider<OkHttpClient> client;

  private final Provider<DataProvider> resources;

  private final Provider<Settings> prefs;

  private final Provider<EventBus> eventBus;

  private final Provider<Bundle> arguments;

  public StatisticsViewModelFactory(Provider<OkHttpClient> client, Provider<DataProvider> resources,
      Provider<Settings> prefs, Provider<EventBus> eventBus, Provider<Bundle> arguments) {
    this.client = client;
    this.resources = resources;
    this.prefs = prefs;
    this.eventBus = eventBus;
    this.arguments = arguments;
  }

  @Override
  public StatisticsViewModel get() {
    // All five providers are queried again on each call, in constructor order. The fetched values
    // go to the constructor without any null check, and sharing across calls depends on how the
    // providers are bound.
    return new StatisticsViewModel(client.get(), resources.get(), prefs.get(), eventBus.get(), arguments.get());
  }

  /**
   * Static entry point that only forwards the five providers to the constructor.
   */
  public static StatisticsViewModelFactory create(Provider<OkHttpClient> client,
      Provider<DataProvider> resources, Provider<Settings> prefs,
      Provider<EventBus> eventBus, Provider<Bundle> arguments) {
    return new StatisticsViewModelFactory(client, resources, prefs, eventBus, arguments);
  }
}
