/*
 * Supplies an AnalysisViewModel as a plain ViewModel for the details-type screen. get fetches one
 * from the provider, hands it to DetailsTypeModule.provideAnalysisViewModel, null-checks it and
 * returns it.
 */
package com.solderex.stocks.ui.details_type.fragment.details_type.factory;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.details_type.fragment.analysis.AnalysisViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalysisViewModelProvider implements Factory<ViewModel> {
  private final DetailsTypeModule module;

  private final Provider<AnalysisViewModel> provider;

  public AnalysisViewModelProvider(DetailsTypeModule module,
      Provider<AnalysisViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ViewModel get() {
    DetailsTypeModule instance = module;
    AnalysisViewModel viewModel = provider.get();
    // What comes back is the provider's own instance. A null from the provider reaches the module
    // before the check below throws.
    instance.provideAnalysisViewModel(viewModel);
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static AnalysisViewModelProvider create(DetailsTypeModule module,
      Provider<AnalysisViewModel> provider) {
    return new AnalysisViewModelProvider(module, provider);
  }
}
