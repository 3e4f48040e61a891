package com.solderex.stocks.ui.details_type.fragment.sustainability;

import android.os.Bundle;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.di.storage.Settings;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class SustainabilityViewModelFactory implements Factory<SustainabilityViewModel> {
  private final Provider<OkHttpClient> api;

  private final Provider<DataProvider> settings;

  private final Provider<Settings> formatter;

  private final Provider<EventBus> eventBus;

  private final Provider<Bundle> arguments;

  public SustainabilityViewModelFactory(Provider<OkHttpClient> api, Provider<DataProvider> settings,
      Provider<Settings> formatter, Provider<EventBus> eventBus, Provider<Bundle> arguments) {
    this.api = api;
    this.settings = settings;
    this.formatter = formatter;
    this.eventBus = eventBus;
    this.arguments = arguments;
  }

  /**
   * Builds a new sustainability view model on every call, reading each of the five providers once,
   * left to right. Their order must match the view model's constructor parameters exactly.
   */
  @Override
  public SustainabilityViewModel get() {
    return new SustainabilityViewModel(api.get(), settings.get(), formatter.get(), eventBus.get(), arguments.get());
  }

  public static SustainabilityViewModelFactory create(Provider<OkHttpClient> api,
      Provider<DataProvider> settings, Provider<Settings> formatter,
      Provider<EventBus> eventBus, Provider<Bundle> arguments) {
    return new SustainabilityViewModelFactory(api, settings, formatter, eventBus, arguments);
  }
}
