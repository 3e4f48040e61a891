/*
 * Dagger module that hands out the shared ViewModelProviderFactory as ViewModelProvider.Factory
 * and ConfigSettingsViewModel as a plain ViewModel. Both are resolved from whatever binding the
 * graph already has for these concrete types.
 */
package com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.ConfigSettingsViewModel
import dagger.Module
import dagger.Provides

@Module
class ConfigSettingsModule {
    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory = factory

    @Provides
    fun provideViewModel(viewModel: ConfigSettingsViewModel): ViewModel = viewModel
}
