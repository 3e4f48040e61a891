/*
 * Assigns the given EventBus to the corners dialog's eventBus field, overwriting any earlier
 * value.
 */
package com.solderex.stocks.ui.widget.config.common.dialog.corners;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class CornersDialogMembersInjector {

  public static void injectEventBus(CornersDialog instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
