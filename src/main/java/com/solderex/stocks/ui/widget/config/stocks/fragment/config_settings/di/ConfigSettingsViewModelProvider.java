package com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.ConfigSettingsViewModel;

import d.c.c_2;
import d.c.e_2;

import f.a.a_2;

/**
 * Supplies the config settings view model typed as ViewModel.
 */
public final class ConfigSettingsViewModelProvider
    implements c_2<ViewModel> {

  private final ConfigSettingsModule factory;

  private final a_2<ConfigSettingsViewModel> viewModelProvider;

  public ConfigSettingsViewModelProvider(ConfigSettingsModule factory,
      a_2<ConfigSettingsViewModel> viewModelProvider) {
    this.factory = factory;
    this.viewModelProvider = viewModelProvider;
  }

  public static ConfigSettingsViewModelProvider create(ConfigSettingsModule factory,
      a_2<ConfigSettingsViewModel> viewModelProvider) {
    return new ConfigSettingsViewModelProvider(factory, viewModelProvider);
  }

  /**
   * The result of provideViewModel is ignored. The caller gets the instance from
   * viewModelProvider.
   */
  @Override
  public ViewModel get() {
    ConfigSettingsViewModel viewModel = viewModelProvider.get();
    factory.provideViewModel(viewModel);
    e_2.a(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return (ViewModel) viewModel;
  }
}
