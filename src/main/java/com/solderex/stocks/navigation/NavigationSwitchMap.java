package com.solderex.stocks.navigation;

import com.solderex.stocks.navigation.screen.ActivityScreen;
import com.solderex.stocks.navigation.screen.FragmentScreen;

// Ordinal lookup tables for switch statements over the screen enums.
public final class NavigationSwitchMap {
    /**
     * Maps each ActivityScreen ordinal to a case number from 1 to 18; a screen added without an
     * entry keeps 0 and matches no case.
     */
    public static final int[] $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen = new int[ActivityScreen.values().length];
    /**
     * Final but assigned later in the static block, after the ActivityScreen table is filled; it
     * must be assigned exactly once there.
     */
    public static final int[] $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen;

    static {
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityScreen.MAIN.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityScreen.DETAILS.ordinal()] = 2;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityScreen.DETAILS_TYPE.ordinal()] = 3;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityScreen.SEARCH.ordinal()] = 4;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityScreen.MANAGE_PORTFOLIOS.ordinal()] = 5;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityScreen.EDIT_PORTFOLIO.ordinal()] = 6;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityScreen.CALENDAR_DETAILS.ordinal()] = 7;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityScreen.CALENDAR_SETTINGS.ordinal()] = 8;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityScreen.WEB_BROWSER.ordinal()] = 9;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityScreen.LARGE_CHART.ordinal()] = 10;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityScreen.ADD_ALERT.ordinal()] = 11;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityScreen.ADD_SHARE.ordinal()] = 12;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityScreen.SHARES.ordinal()] = 13;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityScreen.SHARES_CHART.ordinal()] = 14;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityScreen.DIVIDENDS_SUMMARY.ordinal()] = 15;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityScreen.ALERTS.ordinal()] = 16;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityScreen.SETTINGS.ordinal()] = 17;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityScreen.NEWS_READER.ordinal()] = 18;
        // Sized from FragmentScreen.values(), so every constant has a slot whatever its
        // declaration order.
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen = new int[FragmentScreen.values().length];
        // Case numbers follow this list, not the ordinals: PORTFOLIO is 2 and NEWS is 3 here, but
        // 4 and 2 in the bottom-nav table, so the two tables are not interchangeable.
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen[FragmentScreen.MARKETS.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen[FragmentScreen.PORTFOLIO.ordinal()] = 2;
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen[FragmentScreen.NEWS.ordinal()] = 3;
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen[FragmentScreen.CALENDAR.ordinal()] = 4;
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen[FragmentScreen.WIDGET_STOCKS_CONFIG_SETTINGS.ordinal()] = 5;
    }
}
