package com.solderex.stocks.ui.details_type.fragment.details_type.factory;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.details_type.fragment.statistics.StatisticsViewModel;

import d.c.c_2;
import d.c.e_2;
import f.a.a_2;

public final class StatisticsViewModelProvider implements c_2<ViewModel> {
  private final DetailsTypeModule module;

  private final a_2<StatisticsViewModel> provider;

  public StatisticsViewModelProvider(DetailsTypeModule module,
      a_2<StatisticsViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Hands the provider's statistics view model to the module and returns that same object.
   * Anything the module method returns is ignored, so it cannot swap the instance.
   */
  @Override
  public ViewModel get() {
    DetailsTypeModule instance = module;
    StatisticsViewModel viewModel = provider.get();
    instance.provideStatisticsViewModel(viewModel);
    e_2.a(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static StatisticsViewModelProvider create(DetailsTypeModule module,
      a_2<StatisticsViewModel> provider) {
    return new StatisticsViewModelProvider(module, provider);
  }
}
