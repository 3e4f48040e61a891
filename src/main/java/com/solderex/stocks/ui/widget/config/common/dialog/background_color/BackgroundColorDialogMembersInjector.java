/*
 * Writes the given EventBus straight into the background color dialog's eventBus field, so the
 * dialog gets its event bus without building one.
 */
package com.solderex.stocks.ui.widget.config.common.dialog.background_color;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class BackgroundColorDialogMembersInjector {

  public static void injectEventBus(BackgroundColorDialog instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
