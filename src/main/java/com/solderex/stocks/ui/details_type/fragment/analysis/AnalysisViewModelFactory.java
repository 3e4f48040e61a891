/*
 * Builds a new AnalysisViewModel on every get from five injected providers: an OkHttpClient, a
 * DataProvider, Settings, an EventBus and the argument Bundle. Only the providers are stored, so
 * each construction fetches its dependencies at that moment.
 */
package com.solderex.stocks.ui.details_type.fragment.analysis;

import android.os.Bundle;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.di.storage.Settings;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class AnalysisViewModelFactory implements Factory<AnalysisViewModel> {
  private final Provider<OkHttpClient> client;

  private final Provider<DataProvider> resources;

  private final Provider<Settings> prefs;

  private final Provider<EventBus> eventBus;

  private final Provider<Bundle> arguments;

  public AnalysisViewModelFactory(Provider<OkHttpClient> client, Provider<DataProvider> resources,
      Provider<Settings> prefs, Provider<EventBus> eventBus, Provider<Bundle> arguments) {
    this.client = client;
    this.resources = resources;
    this.prefs = prefs;
    this.eventBus = eventBus;
    this.arguments = arguments;
  }

  @Override
  public AnalysisViewModel get() {
    // Each dependency is pulled through its own Provider.get, left to right in constructor order.
    // Whether repeated calls share the same client, settings or bundle depends on how those
    // providers are bound, not on this class.
    return new AnalysisViewModel(client.get(), resources.get(), prefs.get(), eventBus.get(), arguments.get());
  }

  /**
   * Static entry point that only wraps the constructor. It does no validation of the providers
   * passed in.
   */
  public static AnalysisViewModelFactory create(Provider<OkHttpClient> client,
      Provider<DataProvider> resources, Provider<Settings> prefs,
      Provider<EventBus> eventBus, Provider<Bundle> arguments) {
    return new AnalysisViewModelFactory(client, resources, prefs, eventBus, arguments);
  }
}
