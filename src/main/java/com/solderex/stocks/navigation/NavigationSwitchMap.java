/*
 * Two lookup tables translate screen enum constants into case numbers: one indexed by
 * ActivityDestination ordinals with values 1 to 18, the other by FragmentDestination ordinals with
 * values 1 to 5. Both are filled once in the static initializer, the activity table first, when
 * the class is first used. Case numbers belong to these tables only; a switch reading them must
 * follow the numbering of this class.
 */
package com.solderex.stocks.navigation;

import com.solderex.stocks.navigation2.ActivityDestination;
import com.solderex.stocks.navigation2.FragmentDestination;

// Ordinal lookup tables for switch statements over the screen enums.
public final class NavigationSwitchMap {
    /**
     * Maps each ActivityDestination ordinal to a case number from 1 to 18; a screen added without an
     * entry keeps 0 and matches no case.
     */
    public static final int[] $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen = new int[ActivityDestination.values().length];
    /**
     * Final but assigned later in the static block, after the ActivityDestination table is filled; it
     * must be assigned exactly once there.
     */
    public static final int[] $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen;

    static {
        // Numbers follow the listing order and stay distinct; giving two constants the same number
        // would send both to the same case. Each line names its constant directly, so removing one
        // from ActivityDestination means removing its line too, or this class no longer compiles.
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityDestination.MAIN.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityDestination.DETAILS.ordinal()] = 2;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityDestination.DETAILS_TYPE.ordinal()] = 3;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityDestination.SEARCH.ordinal()] = 4;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityDestination.MANAGE_PORTFOLIOS.ordinal()] = 5;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityDestination.EDIT_PORTFOLIO.ordinal()] = 6;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityDestination.CALENDAR_DETAILS.ordinal()] = 7;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityDestination.CALENDAR_SETTINGS.ordinal()] = 8;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityDestination.WEB_BROWSER.ordinal()] = 9;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityDestination.LARGE_CHART.ordinal()] = 10;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityDestination.ADD_ALERT.ordinal()] = 11;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityDestination.ADD_SHARE.ordinal()] = 12;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityDestination.SHARES.ordinal()] = 13;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityDestination.SHARES_CHART.ordinal()] = 14;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityDestination.DIVIDENDS_SUMMARY.ordinal()] = 15;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityDestination.ALERTS.ordinal()] = 16;
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityDestination.SETTINGS.ordinal()] = 17;
        // NEWS_READER closes the range at 18; a new activity entry would take the next free
        // number, 19.
        $SwitchMap$com$solderex$stocks$navigation$screen$ActivityScreen[ActivityDestination.NEWS_READER.ordinal()] = 18;
        // Sized from FragmentDestination.values(), so every constant has a slot whatever its
        // declaration order.
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen = new int[FragmentDestination.values().length];
        // These numbers differ from BottomNavSwitchMap for the same enum: PORTFOLIO is 2 here but
        // 4 there, and NEWS is 3 here but 2 there, so each switch must read the table that matches
        // its own numbering.
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen[FragmentDestination.MARKETS.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen[FragmentDestination.PORTFOLIO.ordinal()] = 2;
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen[FragmentDestination.NEWS.ordinal()] = 3;
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen[FragmentDestination.CALENDAR.ordinal()] = 4;
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen[FragmentDestination.WIDGET_STOCKS_CONFIG_SETTINGS.ordinal()] = 5;
    }
}
