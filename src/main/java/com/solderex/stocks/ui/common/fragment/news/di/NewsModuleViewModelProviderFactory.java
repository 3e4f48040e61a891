/*
 * Calls the module's provideViewModelFactory with the given factory and returns that same argument
 * as a ViewModelProvider.Factory. A null argument throws NullPointerException.
 */
package com.solderex.stocks.ui.common.fragment.news.di;

import androidx.lifecycle.ViewModelProvider;

import com.solderex.stocks.viewmodel.ViewModelProviderFactory;

import dagger.internal.Preconditions;

public final class NewsModuleViewModelProviderFactory {
  public static ViewModelProvider.Factory provideViewModelFactory(NewsModule instance, ViewModelProviderFactory viewModelProviderFactory) {
    instance.provideViewModelFactory(viewModelProviderFactory);
    return Preconditions.checkNotNull(viewModelProviderFactory, "Cannot return null from a non-@Nullable @Provides method");
  }
}
