/*
 * Writes a view model factory straight into a StockNameDialog's viewModelFactory field, so the
 * dialog holds it before building its view model.
 */
package com.solderex.stocks.ui.common.dialog.stock_name;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;

public abstract class StockNameDialog_MembersInjector {

  public static void injectViewModelFactory(StockNameDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
