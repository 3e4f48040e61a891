/*
 * Gives the config settings module the passed ViewModelProviderFactory, then null-checks that same
 * factory and returns it as a ViewModelProvider.Factory. A null factory reaches the module first
 * and then throws NullPointerException.
 */
package com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.di;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigSettingsViewModelFactoryProvider {
  public static ViewModelProvider.Factory provideViewModelFactory(ConfigSettingsModule instance,
      ViewModelProviderFactory factory) {
    instance.provideViewModelFactory(factory);
    Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return (ViewModelProvider.Factory) factory;
  }
}
