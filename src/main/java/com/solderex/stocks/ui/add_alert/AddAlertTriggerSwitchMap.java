/*
 * Gives each Alert.Trigger ordinal a case number: PRICE gets 1 and PERCENT gets 2. Every other
 * slot keeps the array default of 0.
 */
package com.solderex.stocks.ui.add_alert;

import com.solderex.stocks.model.Alert;

// Ordinal lookup table for a switch over alert triggers.
public final class AddAlertTriggerSwitchMap {
    /**
     * Sized from values().length, so indexing with any trigger's ordinal stays in bounds.
     */
    public static final int[] $SwitchMap$com$solderex$stocks$model$Alert$Trigger = new int[Alert.Trigger.values().length];

    static {
        $SwitchMap$com$solderex$stocks$model$Alert$Trigger[Alert.Trigger.PRICE.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$model$Alert$Trigger[Alert.Trigger.PERCENT.ordinal()] = 2;
    }
}
