package com.solderex.stocks.ui.widget.config.common.dialog.background_color;

import d.b_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the dialog's event bus field. The field is written directly from another class, so it must
 * stay non-private and this class must stay in the dialog's package.
 */
public final class BackgroundColorDialogMembersInjector
    implements b_2<BackgroundColorDialog> {

  /**
   * Stores the argument as given, with no null check. Calling it again replaces the earlier value.
   */
  public static void injectEventBus(BackgroundColorDialog instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
