/*
 * Supplies the stock icon dialog's argument Bundle by asking StockIconModule for it and refusing a
 * null result.
 */
package com.solderex.stocks.ui.common.dialog.stock_icon.providers;

import android.os.Bundle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StockIconModule_ProvideArgsFactory implements Factory<Bundle> {

  private final StockIconModule module;

  public StockIconModule_ProvideArgsFactory(StockIconModule module) {
    this.module = module;
  }

  /**
   * A null Bundle from the module throws a NullPointerException with the message below instead of
   * reaching any consumer.
   */
  @Override
  public Bundle get() {
    Bundle provided = module.provideArgs();
    Preconditions.checkNotNull(
        provided,
        "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static StockIconModule_ProvideArgsFactory create(StockIconModule module) {
    return new StockIconModule_ProvideArgsFactory(module);
  }
}
