package com.solderex.stocks.ui.main;

import com.solderex.stocks.model.main.MainTab;

/** Maps each {@link MainTab} constant to its case index in switch statements. */
public final class MainTabSwitchMap {
    /**
     * Indexed by MainTab ordinal and holding the case label. A tab not set below keeps 0, matches
     * no case and takes the default branch.
     */
    public static final int[] $SwitchMap$com$solderex$stocks$model$main$MainTab = new int[MainTab.values().length];

    static {
        $SwitchMap$com$solderex$stocks$model$main$MainTab[MainTab.MARKETS.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$model$main$MainTab[MainTab.NEWS.ordinal()] = 2;
        $SwitchMap$com$solderex$stocks$model$main$MainTab[MainTab.CALENDAR.ordinal()] = 3;
        $SwitchMap$com$solderex$stocks$model$main$MainTab[MainTab.PORTFOLIO.ordinal()] = 4;
    }
}
