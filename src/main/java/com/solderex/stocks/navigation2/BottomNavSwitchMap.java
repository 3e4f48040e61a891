package com.solderex.stocks.navigation2;

// Ordinal lookup table for switch statements over FragmentScreen.
public final class BottomNavSwitchMap {
    /**
     * Same enum as the navigation table but numbered differently, with PORTFOLIO as 4 and NEWS as
     * 2, so this table fits only its own switch.
     */
    public static final int[] $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen = new int[FragmentScreen.values().length];

    static {
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen[FragmentScreen.MARKETS.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen[FragmentScreen.NEWS.ordinal()] = 2;
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen[FragmentScreen.CALENDAR.ordinal()] = 3;
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen[FragmentScreen.PORTFOLIO.ordinal()] = 4;
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen[FragmentScreen.WIDGET_STOCKS_CONFIG_SETTINGS.ordinal()] = 5;
    }
}
