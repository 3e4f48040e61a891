/*
 * Exposes the calendar-settings view model under the general ViewModel type. get pulls a
 * CalendarSettingsViewModel from its provider and hands it to the module's provideViewModel. It
 * then null-checks that same instance and returns it.
 */
package com.solderex.stocks.ui.clendar_settings.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.clendar_settings.CalendarSettingsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideViewModelFactory implements Factory<ViewModel> {
    private final CalendarSettingsModule module;
    private final Provider<CalendarSettingsViewModel> viewModelProvider;

    public ProvideViewModelFactory(CalendarSettingsModule module, Provider<CalendarSettingsViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public ViewModel get() {
        CalendarSettingsViewModel viewModel = viewModelProvider.get();
        // Any value provideViewModel returns is dropped. The provider's instance is what callers
        // receive.
        module.provideViewModel(viewModel);
        // A null from the provider still reaches the module call before this throws
        // NullPointerException.
        Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }

    public static ProvideViewModelFactory create(CalendarSettingsModule module, Provider<CalendarSettingsViewModel> viewModel) {
          return new ProvideViewModelFactory(module, viewModel);
    }
}
