package com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.di;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import d.c.c_2;
import d.c.e_2;

/**
 * Hands back the supplied view model factory after passing it to the module.
 */
public final class ConfigSettingsViewModelFactoryProvider implements c_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideViewModelFactory(ConfigSettingsModule instance,
      ViewModelProviderFactory factory) {
    instance.provideViewModelFactory(factory);
    e_2.a(factory, "Cannot return null from a non-@Nullable @Provides method");
    return (ViewModelProvider.Factory) factory;
  }
}
