/*
 * Holds three ordinal-indexed tables over Alert.Trigger with identical contents: PRICE maps to 1,
 * PERCENT to 2, and every slot left unset stays 0. The static initializer fills all three once,
 * when the class first loads, and nothing reassigns them afterward.
 */
package com.solderex.stocks.ui.add_alert;

import com.solderex.stocks.model.Alert;

// Ordinal lookup tables for switches over alert triggers.
public final class AddAlertTriggerSwitchMaps {
    public static final int[] $SwitchMap$com$solderex$stocks$model$Alert$Trigger = new int[Alert.Trigger.values().length];
    /**
     * Has no initializer, so the static block must assign it exactly once; being final, it cannot
     * be replaced later.
     */
    public static final int[] $SwitchMap$com$solderex$stocks$model$Alert$Trigger$;
    public static final int[] $SwitchMap$com$solderex$stocks$model$Alert$Trigger$$;

    static {
        $SwitchMap$com$solderex$stocks$model$Alert$Trigger[Alert.Trigger.PRICE.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$model$Alert$Trigger[Alert.Trigger.PERCENT.ordinal()] = 2;
        // The array is created here, in the static block, before its slots are written; writing
        // first would throw a NullPointerException.
        $SwitchMap$com$solderex$stocks$model$Alert$Trigger$ = new int[Alert.Trigger.values().length];
        $SwitchMap$com$solderex$stocks$model$Alert$Trigger$[Alert.Trigger.PRICE.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$model$Alert$Trigger$[Alert.Trigger.PERCENT.ordinal()] = 2;
        $SwitchMap$com$solderex$stocks$model$Alert$Trigger$$ = new int[Alert.Trigger.values().length];
        $SwitchMap$com$solderex$stocks$model$Alert$Trigger$$[Alert.Trigger.PRICE.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$model$Alert$Trigger$$[Alert.Trigger.PERCENT.ordinal()] = 2;
    }
}
