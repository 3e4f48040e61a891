/*
 * Supplies the stock name dialog's argument Bundle by asking StockNameModule for it and rejecting
 * a null result.
 */
package com.solderex.stocks.ui.common.dialog.stock_name.di;

import android.os.Bundle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StockNameModule_ProvideArgsFactory implements Factory<Bundle> {

  private final StockNameModule module;

  public StockNameModule_ProvideArgsFactory(StockNameModule module) {
    this.module = module;
  }

  /**
   * A null Bundle from the module throws a NullPointerException with the message below rather than
   * reaching consumers.
   */
  @Override
  public Bundle get() {
    Bundle provided = module.provideArgs();
    Preconditions.checkNotNull(
        provided,
        "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static StockNameModule_ProvideArgsFactory create(StockNameModule module) {
    return new StockNameModule_ProvideArgsFactory(module);
  }
}
