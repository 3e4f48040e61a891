/*
 * Provides the config settings view model typed as a plain ViewModel, so it can be found by its
 * base type. It stores the module and a view model provider. Calling get fetches a view model from
 * the provider, passes it to the module, null-checks it and returns it.
 */
package com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.ConfigSettingsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigSettingsViewModelProvider
    implements Factory<ViewModel> {

  private final ConfigSettingsModule factory;

  private final Provider<ConfigSettingsViewModel> viewModelProvider;

  public ConfigSettingsViewModelProvider(ConfigSettingsModule factory,
      Provider<ConfigSettingsViewModel> viewModelProvider) {
    this.factory = factory;
    this.viewModelProvider = viewModelProvider;
  }

  public static ConfigSettingsViewModelProvider create(ConfigSettingsModule factory,
      Provider<ConfigSettingsViewModel> viewModelProvider) {
    return new ConfigSettingsViewModelProvider(factory, viewModelProvider);
  }

  @Override
  public ViewModel get() {
    ConfigSettingsViewModel viewModel = viewModelProvider.get();
    factory.provideViewModel(viewModel);
    // If the provider yielded null, this throws NullPointerException with the given message rather
    // than returning null.
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return (ViewModel) viewModel;
  }
}
