/*
 * Maps FragmentDestination ordinals to case numbers 1 to 5 in a single table filled on class
 * initialization, in the order MARKETS, NEWS, CALENDAR, PORTFOLIO, WIDGET_STOCKS_CONFIG_SETTINGS.
 */
package com.solderex.stocks.navigation2;

// Ordinal lookup table for switch statements over FragmentDestination.
public final class BottomNavSwitchMap {
    /**
     * Sized from FragmentDestination.values(), so a constant without an entry reads 0 and matches
     * no case; PORTFOLIO reads 4 here though NavigationSwitchMap gives it 2.
     */
    public static final int[] $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen = new int[FragmentDestination.values().length];

    static {
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen[FragmentDestination.MARKETS.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen[FragmentDestination.NEWS.ordinal()] = 2;
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen[FragmentDestination.CALENDAR.ordinal()] = 3;
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen[FragmentDestination.PORTFOLIO.ordinal()] = 4;
        $SwitchMap$com$solderex$stocks$navigation$screen$FragmentScreen[FragmentDestination.WIDGET_STOCKS_CONFIG_SETTINGS.ordinal()] = 5;
    }
}
