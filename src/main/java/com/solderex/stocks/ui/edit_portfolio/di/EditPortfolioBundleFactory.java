/*
 * Feeds the extras Bundle from EditPortfolioModule into the graph, reading it from the module
 * again on every get().
 */
package com.solderex.stocks.ui.edit_portfolio.di;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditPortfolioBundleFactory implements Factory<Bundle> {
  private final EditPortfolioModule module;

  public EditPortfolioBundleFactory(EditPortfolioModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    // Throws a NullPointerException with this message when the module returns no extras.
    return Preconditions.checkNotNull(module.getExtras(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditPortfolioBundleFactory create(EditPortfolioModule module) {
    return new EditPortfolioBundleFactory(module);
  }
}
