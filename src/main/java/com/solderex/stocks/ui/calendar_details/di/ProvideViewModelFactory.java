/*
 * Exposes the calendar-details view model under the general ViewModel type. get pulls a
 * CalendarDetailsViewModel from its provider and passes it to the module's provideViewModel. It
 * then null-checks that same instance and returns it.
 */
package com.solderex.stocks.ui.calendar_details.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.calendar_details.CalendarDetailsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideViewModelFactory implements Factory<ViewModel> {
    private final CalendarDetailsModule module;
    private final Provider<CalendarDetailsViewModel> viewModelProvider;

    public ProvideViewModelFactory(CalendarDetailsModule module, Provider<CalendarDetailsViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public ViewModel get() {
        CalendarDetailsViewModel viewModel = viewModelProvider.get();
        // Whatever provideViewModel returns is not kept. The object returned below is always the
        // one the provider produced.
        module.provideViewModel(viewModel);
        // A null from the provider is already handed to the module call before this check throws
        // NullPointerException.
        Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }

    public static ProvideViewModelFactory create(CalendarDetailsModule module, Provider<CalendarDetailsViewModel> viewModel) {
          return new ProvideViewModelFactory(module, viewModel);
    }
}
