/*
 * Builds a new SustainabilityViewModel on every get from an OkHttpClient, a DataProvider,
 * Settings, an EventBus and the argument Bundle. Each is drawn from its own injected provider, and
 * only the providers are held as fields.
 */
package com.solderex.stocks.ui.details_type.fragment.sustainability;

import android.os.Bundle;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.di.storage.Settings;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class SustainabilityViewModelFactory implements Factory<SustainabilityViewModel> {
  private final Provider<OkHttpClient> client;

  private final Provider<DataProvider> resources;

  private final Provider<Settings> prefs;

  private final Provider<EventBus> eventBus;

  private final Provider<Bundle> arguments;

  public SustainabilityViewModelFactory(Provider<OkHttpClient> client, Provider<DataProvider> resources,
      Provider<Settings> prefs, Provider<EventBus> eventBus, Provider<Bundle> arguments) {
    this.client = client;
    this.resources = resources;
    this.prefs = prefs;
    this.eventBus = eventBus;
    this.arguments = arguments;
  }

  @Override
  public SustainabilityViewModel get() {
    // Every call queries all five providers anew, left to right in constructor order. Nothing here
    // checks the fetched values for null, and whether instances are shared between calls depends
    // on the provider bindings.
    return new SustainabilityViewModel(client.get(), resources.get(), prefs.get(), eventBus.get(), arguments.get());
  }

  /**
   * Static entry point that only wraps the constructor with the same five providers.
   */
  public static SustainabilityViewModelFactory create(Provider<OkHttpClient> client,
      Provider<DataProvider> resources, Provider<Settings> prefs,
      Provider<EventBus> eventBus, Provider<Bundle> arguments) {
    return new SustainabilityViewModelFactory(client, resources, prefs, eventBus, arguments);
  }
}
