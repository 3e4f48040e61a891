/*
 * Stores an injected lifecycle factory directly into an EditPortfolioActivity's field, with no
 * null check.
 */
package com.solderex.stocks.ui.edit_portfolio;

import androidx.lifecycle.ViewModelProvider;

public final class EditPortfolioMembersInjector {
  public static void injectViewModelFactory(EditPortfolioActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
