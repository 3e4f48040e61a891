package com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab;

import com.solderex.stocks.ui.main.fragment.calendar.event.CalendarLoadEvent;

/** Maps each {@link CalendarLoadEvent.Status} constant to its case index in switch statements. */
public final class LoadStateSwitchMap {
    /**
     * Indexed by Status ordinal, holding case labels 1 to 3. A status added to the enum but not
     * listed below keeps 0 and takes the default branch.
     */
    public static final int[] $SwitchMap$com$solderex$stocks$ui$main$fragment$calendar$event$CalendarLoadEvent$Status = new int[CalendarLoadEvent.Status.values().length];

    static {
        $SwitchMap$com$solderex$stocks$ui$main$fragment$calendar$event$CalendarLoadEvent$Status[CalendarLoadEvent.Status.START.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$ui$main$fragment$calendar$event$CalendarLoadEvent$Status[CalendarLoadEvent.Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$com$solderex$stocks$ui$main$fragment$calendar$event$CalendarLoadEvent$Status[CalendarLoadEvent.Status.FAILED.ordinal()] = 3;
    }
}
