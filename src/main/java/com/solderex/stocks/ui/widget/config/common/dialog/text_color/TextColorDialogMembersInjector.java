/*
 * Sets the text color dialog's eventBus field to the passed EventBus, replacing whatever it held
 * before.
 */
package com.solderex.stocks.ui.widget.config.common.dialog.text_color;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class TextColorDialogMembersInjector {

  public static void injectEventBus(TextColorDialog instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
