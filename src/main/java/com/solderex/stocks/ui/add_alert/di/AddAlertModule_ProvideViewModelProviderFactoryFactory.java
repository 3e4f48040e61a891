/*
 * Returns the given ViewModelProviderFactory as a ViewModelProvider.Factory after passing it to
 * the module's providesViewModelFactory, whose return value is not used. A null argument throws a
 * NullPointerException.
 */
package com.solderex.stocks.ui.add_alert.di;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddAlertModule_ProvideViewModelProviderFactoryFactory {
  public static ViewModelProvider.Factory provideViewModelProviderFactory(AddAlertModule instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.providesViewModelFactory(viewModelFactory);
    Preconditions.checkNotNull(viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
    return viewModelFactory;
  }
}
