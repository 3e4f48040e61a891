/*
 * Supplies the stock menu dialog's argument Bundle by asking StockMenuModule for it and rejecting
 * a null result.
 */
package com.solderex.stocks.ui.common.dialog.stock_menu.di;

import android.os.Bundle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StockMenuModule_ProvideArgsFactory implements Factory<Bundle> {

  private final StockMenuModule module;

  public StockMenuModule_ProvideArgsFactory(StockMenuModule module) {
    this.module = module;
  }

  /**
   * If the module returns null, a NullPointerException with the message below is thrown instead of
   * passing null on.
   */
  @Override
  public Bundle get() {
    Bundle provided = module.provideArgs();
    Preconditions.checkNotNull(
        provided,
        "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static StockMenuModule_ProvideArgsFactory create(StockMenuModule module) {
    return new StockMenuModule_ProvideArgsFactory(module);
  }
}
