/*
 * Passes the shared view-model factory to EditPortfolioModule and returns that same object as the
 * lifecycle factory type.
 */
package com.solderex.stocks.ui.edit_portfolio.di;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Preconditions;

public final class EditPortfolioFactoryProvider {
  public static ViewModelProvider.Factory provideFactory(EditPortfolioModule instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.provideViewModelFactory(viewModelFactory);
    // Only the argument is null-checked; whatever the module call returned is not used.
    return Preconditions.checkNotNull(viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
  }
}
