package com.solderex.stocks.ui.main;

import com.solderex.stocks.navigation2.FragmentDestination;

/** Maps each {@link FragmentDestination} constant to its case index in switch statements. */
public final class MainTabSwitchMap {
    /**
     * Indexed by FragmentDestination ordinal and holding the case label. A tab not set below keeps 0, matches
     * no case and takes the default branch.
     */
    public static final int[] $SwitchMap$com$solderex$stocks$model$main$MainTab = new int[FragmentDestination.values().length];

    static {
        $SwitchMap$com$solderex$stocks$model$main$MainTab[FragmentDestination.MARKETS.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$model$main$MainTab[FragmentDestination.NEWS.ordinal()] = 2;
        $SwitchMap$com$solderex$stocks$model$main$MainTab[FragmentDestination.CALENDAR.ordinal()] = 3;
        $SwitchMap$com$solderex$stocks$model$main$MainTab[FragmentDestination.PORTFOLIO.ordinal()] = 4;
    }
}
