/*
 * Holds three lookup tables that turn a ChartRange constant's ordinal into a small case number,
 * filled once by the static initializer when the class is first used.
 */
package com.solderex.stocks.chart.di;

import com.solderex.stocks.model.chart.ChartRange;

// Ordinal lookup tables for switch statements over ChartRange.
public final class ChartRangeSwitchMaps {
    /**
     * Indexed by ordinal and sized from ChartRange.values(), so every constant has a slot;
     * constants not set below stay 0, e.g. MONTH_6_B reads 0 in this table and matches no numbered
     * case.
     */
    public static final int[] $SwitchMap$com$solderex$stocks$model$chart$ChartRange = new int[ChartRange.values().length];
    public static final int[] $SwitchMap$com$solderex$stocks$model$chart$ChartRange$;
    public static final int[] $SwitchMap$com$solderex$stocks$model$chart$ChartRange$$;

    static {
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.DAY_1_B.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.DAY_5_B.ordinal()] = 2;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange[ChartRange.MONTH_1_B.ordinal()] = 3;
        // The two final arrays declared without initializers get their only assignment inside this
        // block; this table extends the first with MONTH_6_B, YEAR_1_B and YEAR_5_B as 4, 5 and 6.
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange$ = new int[ChartRange.values().length];
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange$[ChartRange.DAY_1_B.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange$[ChartRange.DAY_5_B.ordinal()] = 2;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange$[ChartRange.MONTH_1_B.ordinal()] = 3;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange$[ChartRange.MONTH_6_B.ordinal()] = 4;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange$[ChartRange.YEAR_1_B.ordinal()] = 5;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange$[ChartRange.YEAR_5_B.ordinal()] = 6;
        // Holds the same three entries as the first table, so DAY_5_B gives 2 in either.
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange$$ = new int[ChartRange.values().length];
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange$$[ChartRange.DAY_1_B.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange$$[ChartRange.DAY_5_B.ordinal()] = 2;
        $SwitchMap$com$solderex$stocks$model$chart$ChartRange$$[ChartRange.MONTH_1_B.ordinal()] = 3;
    }
}
