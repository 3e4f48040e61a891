/*
 * Wraps EditPortfolioViewModel creation as a ViewModel factory: each get() builds one instance,
 * hands it to the module's provideViewModelStoreOwner method, and returns the instance itself.
 */
package com.solderex.stocks.ui.edit_portfolio.di;

import androidx.lifecycle.ViewModel;

import com.solderex.stocks.ui.edit_portfolio.EditPortfolioViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditPortfolioViewModelProvider implements Factory<ViewModel> {
  private final EditPortfolioModule module;

  private final Provider<EditPortfolioViewModel> viewModelProvider;

  public EditPortfolioViewModelProvider(EditPortfolioModule module,
      Provider<EditPortfolioViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    EditPortfolioViewModel viewModel = viewModelProvider.get();
    // This call is made only for its side effect. Any returned value is dropped, and the null
    // check below applies to the view model the provider produced.
    module.provideViewModelStoreOwner(viewModel);
    return Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditPortfolioViewModelProvider create(EditPortfolioModule module,
      Provider<EditPortfolioViewModel> viewModelProvider) {
    return new EditPortfolioViewModelProvider(module, viewModelProvider);
  }
}
