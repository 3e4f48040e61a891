/*
 * Builds a new FinancialsViewModel on every get from an OkHttpClient, a DataProvider, Settings, an
 * EventBus and the argument Bundle. Each comes from its own injected provider, and only the
 * providers are kept as fields.
 */
package com.solderex.stocks.ui.details_type.fragment.financials;

import android.os.Bundle;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.di.storage.Settings;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class FinancialsViewModelFactory implements Factory<FinancialsViewModel> {
  private final Provider<OkHttpClient> client;

  private final Provider<DataProvider> resources;

  private final Provider<Settings> prefs;

  private final Provider<EventBus> eventBus;

  private final Provider<Bundle> arguments;

  public FinancialsViewModelFactory(Provider<OkHttpClient> client, Provider<DataProvider> resources,
      Provider<Settings> prefs, Provider<EventBus> eventBus, Provider<Bundle> arguments) {
    this.client = client;
    this.resources = resources;
    this.prefs = prefs;
    this.eventBus = eventBus;
    this.arguments = arguments;
  }

  @Override
  public FinancialsViewModel get() {
    // Each get calls all five providers again, left to right in constructor order. Whether
    // instances are shared between view models depends on the provider bindings. No null check is
    // made on the fetched values.
    return new FinancialsViewModel(client.get(), resources.get(), prefs.get(), eventBus.get(), arguments.get());
  }

  /**
   * Static entry point that only forwards the five providers to the constructor.
   */
  public static FinancialsViewModelFactory create(Provider<OkHttpClient> client,
      Provider<DataProvider> resources, Provider<Settings> prefs,
      Provider<EventBus> eventBus, Provider<Bundle> arguments) {
    return new FinancialsViewModelFactory(client, resources, prefs, eventBus, arguments);
  }
}
