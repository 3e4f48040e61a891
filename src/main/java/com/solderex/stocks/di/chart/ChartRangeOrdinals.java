/*
 * Holds a lookup table that turns each ChartRange constant into a fixed case number, so a switch
 * over ranges keys on these numbers instead of the enum's ordinals. The table is filled once in
 * the static initializer, when the class first loads.
 */
package com.solderex.stocks.di.chart;

import com.solderex.stocks.model.chart.ChartRange;

/**
 * Case indices used by switch statements over {@link ChartRange}.
 */
public final class ChartRangeOrdinals {
    /**
     * Sized by the count of ChartRange constants and indexed by ordinal; a constant given no entry
     * below keeps the default 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$solderex$stocks$model$chart$ChartRange = new int[ChartRange.values().length];

    static {
        // Numbers run from 1 for DAY_1 up to 10 for MAX in the order written; for example,
        // MONTH_1's slot holds 4, selecting the fourth case.
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.DAY_1.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.DAY_1_FUTURE.ordinal()] = 2;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.DAY_5.ordinal()] = 3;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.MONTH_1.ordinal()] = 4;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.MONTH_3.ordinal()] = 5;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.MONTH_6.ordinal()] = 6;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.YEAR_1.ordinal()] = 7;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.YEAR_5.ordinal()] = 8;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.YEAR_10.ordinal()] = 9;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.MAX.ordinal()] = 10;
    }
}
