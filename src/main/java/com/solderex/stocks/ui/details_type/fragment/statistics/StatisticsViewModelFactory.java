package com.solderex.stocks.ui.details_type.fragment.statistics;

import android.os.Bundle;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.di.storage.Settings;

import d.c.c_2;
import f.a.a_2;
import h.x;

import org.greenrobot.eventbus.EventBus;

public final class StatisticsViewModelFactory implements c_2<StatisticsViewModel> {
  private final a_2<x> api;

  private final a_2<DataProvider> settings;

  private final a_2<Settings> formatter;

  private final a_2<EventBus> eventBus;

  private final a_2<Bundle> arguments;

  public StatisticsViewModelFactory(a_2<x> api, a_2<DataProvider> settings,
      a_2<Settings> formatter, a_2<EventBus> eventBus, a_2<Bundle> arguments) {
    this.api = api;
    this.settings = settings;
    this.formatter = formatter;
    this.eventBus = eventBus;
    this.arguments = arguments;
  }

  /**
   * Builds a new statistics view model on every call, reading each of the five providers once,
   * left to right. Their order must match the view model's constructor parameters.
   */
  @Override
  public StatisticsViewModel get() {
    return new StatisticsViewModel(api.get(), settings.get(), formatter.get(), eventBus.get(), arguments.get());
  }

  public static StatisticsViewModelFactory create(a_2<x> api,
      a_2<DataProvider> settings, a_2<Settings> formatter,
      a_2<EventBus> eventBus, a_2<Bundle> arguments) {
    return new StatisticsViewModelFactory(api, settings, formatter, eventBus, arguments);
  }
}
