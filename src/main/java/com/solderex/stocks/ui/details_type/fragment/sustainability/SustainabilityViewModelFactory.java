package com.solderex.stocks.ui.details_type.fragment.sustainability;

import android.os.Bundle;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.di.storage.Settings;

import d.c.c_2;
import f.a.a_2;
import h.x;

import org.greenrobot.eventbus.EventBus;

public final class SustainabilityViewModelFactory implements c_2<SustainabilityViewModel> {
  private final a_2<x> api;

  private final a_2<DataProvider> settings;

  private final a_2<Settings> formatter;

  private final a_2<EventBus> eventBus;

  private final a_2<Bundle> arguments;

  public SustainabilityViewModelFactory(a_2<x> api, a_2<DataProvider> settings,
      a_2<Settings> formatter, a_2<EventBus> eventBus, a_2<Bundle> arguments) {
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

  public static SustainabilityViewModelFactory create(a_2<x> api,
      a_2<DataProvider> settings, a_2<Settings> formatter,
      a_2<EventBus> eventBus, a_2<Bundle> arguments) {
    return new SustainabilityViewModelFactory(api, settings, formatter, eventBus, arguments);
  }
}
