/*
 * Assigns an EventBus straight into the eventBus field of an existing ItemChooserDialog, so that
 * field must stay visible to this package.
 */
package com.solderex.stocks.ui.common.dialog.item_chooser;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class ItemChooserDialogMembersInjector {
    public static void injectEventBus(ItemChooserDialog instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
