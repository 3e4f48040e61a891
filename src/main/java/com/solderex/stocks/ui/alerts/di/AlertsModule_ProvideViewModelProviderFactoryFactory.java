package com.solderex.stocks.ui.alerts.di;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import d.c.c_2;
import d.c.e_2;

public final class AlertsModule_ProvideViewModelProviderFactoryFactory implements c_2<ViewModelProvider.Factory> {
  /**
   * Static helper that calls the module method, then returns the same factory it was given, typed
   * as ViewModelProvider.Factory.
   */
  public static ViewModelProvider.Factory provideViewModelProviderFactory(AlertsModule instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.provideViewModelFactory(viewModelFactory);
    e_2.a(viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
    return viewModelFactory;
  }
}
