/*
 * Writes a view model factory straight into a StockMenuDialog's viewModelFactory field, so the
 * dialog holds it before building its view model.
 */
package com.solderex.stocks.ui.common.dialog.stock_menu;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;

public abstract class StockMenuDialog_MembersInjector {

  public static void injectViewModelFactory(StockMenuDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
