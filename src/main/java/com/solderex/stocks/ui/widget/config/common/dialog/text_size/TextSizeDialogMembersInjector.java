/*
 * Stores the passed EventBus in the text size dialog's eventBus field by direct assignment.
 */
package com.solderex.stocks.ui.widget.config.common.dialog.text_size;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class TextSizeDialogMembersInjector {

  public static void injectEventBus(TextSizeDialog instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
