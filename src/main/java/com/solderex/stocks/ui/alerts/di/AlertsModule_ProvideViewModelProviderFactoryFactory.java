/*
 * Returns the given ViewModelProviderFactory as a ViewModelProvider.Factory after passing it to
 * the module's provideViewModelFactory, whose return value is not used. A null argument throws a
 * NullPointerException.
 */
package com.solderex.stocks.ui.alerts.di;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlertsModule_ProvideViewModelProviderFactoryFactory {
  public static ViewModelProvider.Factory provideViewModelProviderFactory(AlertsModule instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.provideViewModelFactory(viewModelFactory);
    Preconditions.checkNotNull(viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
    return viewModelFactory;
  }
}
