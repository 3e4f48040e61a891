package com.solderex.stocks.ui.details_type.fragment.details_type.factory;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.details_type.fragment.analysis.AnalysisViewModel;

import d.c.c_2;
import d.c.e_2;
import f.a.a_2;

public final class AnalysisViewModelProvider implements c_2<ViewModel> {
  private final DetailsTypeModule module;

  private final a_2<AnalysisViewModel> provider;

  public AnalysisViewModelProvider(DetailsTypeModule module,
      a_2<AnalysisViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Exposes the analysis view model as a plain ViewModel. The provider's instance is itself
   * returned, and the value from the module's method is dropped.
   */
  @Override
  public ViewModel get() {
    DetailsTypeModule instance = module;
    AnalysisViewModel viewModel = provider.get();
    instance.provideAnalysisViewModel(viewModel);
    e_2.a(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static AnalysisViewModelProvider create(DetailsTypeModule module,
      a_2<AnalysisViewModel> provider) {
    return new AnalysisViewModelProvider(module, provider);
  }
}
