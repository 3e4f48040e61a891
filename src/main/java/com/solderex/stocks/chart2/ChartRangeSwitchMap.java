/*
 * Maps each ChartRange ordinal to a case number from 1 to 8 in one table built when the class
 * initializes; its numbering is separate from the tables in ChartRangeSwitchMaps.
 */
package com.solderex.stocks.chart2;

import com.solderex.stocks.model.chart.ChartRange;

// Ordinal lookup table for switch statements over ChartRange.
public final class ChartRangeSwitchMap {
    public static final int[] $SwitchMap$com$solderex$stocks$model$chart$ChartRange = new int[ChartRange.values().length];

    static {
        // DAY_1 and DAY_1_FUTURE are numbered here as well, which shifts the rest: DAY_5_B is 4 in
        // this table but 2 in the chart.di tables, so a switch must read the table it was numbered
        // against.
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.DAY_1.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.DAY_1_B.ordinal()] = 2;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.DAY_1_FUTURE.ordinal()] = 3;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.DAY_5_B.ordinal()] = 4;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.MONTH_1_B.ordinal()] = 5;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.MONTH_6_B.ordinal()] = 6;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.YEAR_1_B.ordinal()] = 7;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.YEAR_5_B.ordinal()] = 8;
    }
}
