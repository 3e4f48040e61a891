/*
 * Returns the given view-model factory as the lifecycle factory type after passing it to the
 * module.
 */
package com.solderex.stocks.ui.dividends_summary.component;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Preconditions;

public final class DividendsSummaryFactoryProvider {
  public static ViewModelProvider.Factory provideFactory(DividendsSummaryModule instance,
      ViewModelProviderFactory viewModelFactory) {
    // The value this module call returns is ignored; the argument itself is null-checked and
    // returned.
    instance.provideViewModelFactory(viewModelFactory);
    return Preconditions.checkNotNull(viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
  }
}
