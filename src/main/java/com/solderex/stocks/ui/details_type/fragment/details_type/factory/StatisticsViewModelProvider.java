/*
 * Supplies a StatisticsViewModel as a plain ViewModel. Each get obtains one from the provider,
 * gives it to DetailsTypeModule.provideStatisticsViewModel, verifies it is not null and returns it
 * unchanged.
 */
package com.solderex.stocks.ui.details_type.fragment.details_type.factory;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.details_type.fragment.statistics.StatisticsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StatisticsViewModelProvider implements Factory<ViewModel> {
  private final DetailsTypeModule module;

  private final Provider<StatisticsViewModel> provider;

  public StatisticsViewModelProvider(DetailsTypeModule module,
      Provider<StatisticsViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ViewModel get() {
    DetailsTypeModule instance = module;
    StatisticsViewModel viewModel = provider.get();
    // Order matters for null input. The module call happens before the check, so a null reaches
    // the module and then makes the check throw a NullPointerException.
    instance.provideStatisticsViewModel(viewModel);
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static StatisticsViewModelProvider create(DetailsTypeModule module,
      Provider<StatisticsViewModel> provider) {
    return new StatisticsViewModelProvider(module, provider);
  }
}
