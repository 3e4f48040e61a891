/*
 * Gives switch statements over UpdateCalendarEvent.Status fixed case numbers. The table is filled
 * once when the class loads, with START at 1, SUCCESS at 2 and FAILED at 3.
 */
package com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab;

import com.solderex.stocks.ui.main.fragment.calendar.event.UpdateCalendarEvent;

/** Maps each {@link UpdateCalendarEvent.Status} constant to its case index in switch statements. */
public final class LoadStateSwitchMap {
    /**
     * Sized to the enum's constant count. A status without an entry keeps 0 and falls to the
     * default branch.
     */
    public static final int[] $SwitchMap$com$solderex$stocks$ui$main$fragment$calendar$event$CalendarLoadEvent$Status = new int[UpdateCalendarEvent.Status.values().length];

    static {
        $SwitchMap$com$solderex$stocks$ui$main$fragment$calendar$event$CalendarLoadEvent$Status[UpdateCalendarEvent.Status.START.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$ui$main$fragment$calendar$event$CalendarLoadEvent$Status[UpdateCalendarEvent.Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$com$solderex$stocks$ui$main$fragment$calendar$event$CalendarLoadEvent$Status[UpdateCalendarEvent.Status.FAILED.ordinal()] = 3;
    }
}
