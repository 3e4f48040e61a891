/*
 * Writes a view model factory straight into a StockIconDialog's viewModelFactory field, so the
 * dialog holds it before building its view model.
 */
package com.solderex.stocks.ui.common.dialog.stock_icon;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;

public abstract class StockIconDialog_MembersInjector {

  public static void injectViewModelFactory(StockIconDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
