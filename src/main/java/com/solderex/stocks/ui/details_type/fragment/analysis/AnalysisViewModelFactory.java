package com.solderex.stocks.ui.details_type.fragment.analysis;

import android.os.Bundle;

import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.di.storage.Settings;

import d.c.c_2;
import f.a.a_2;
import h.x;

import org.greenrobot.eventbus.EventBus;

public final class AnalysisViewModelFactory implements c_2<AnalysisViewModel> {
  private final a_2<x> api;

  private final a_2<DataProvider> settings;

  private final a_2<Settings> formatter;

  private final a_2<EventBus> eventBus;

  private final a_2<Bundle> arguments;

  public AnalysisViewModelFactory(a_2<x> api, a_2<DataProvider> settings,
      a_2<Settings> formatter, a_2<EventBus> eventBus, a_2<Bundle> arguments) {
    this.api = api;
    this.settings = settings;
    this.formatter = formatter;
    this.eventBus = eventBus;
    this.arguments = arguments;
  }

  /**
   * Builds a new analysis view model on every call, reading each of the five providers once, left
   * to right. Their order must match the view model's constructor parameters.
   */
  @Override
  public AnalysisViewModel get() {
    return new AnalysisViewModel(api.get(), settings.get(), formatter.get(), eventBus.get(), arguments.get());
  }

  public static AnalysisViewModelFactory create(a_2<x> api,
      a_2<DataProvider> settings, a_2<Settings> formatter,
      a_2<EventBus> eventBus, a_2<Bundle> arguments) {
    return new AnalysisViewModelFactory(api, settings, formatter, eventBus, arguments);
  }
}
