/*
 * Holds two ChartType lookup tables with the same entries as SharesChartMetricOrdinals, both set
 * once by the static initializer on class load. The first numbers eight types from COUNT at 1 to
 * REALIZED_LOSS at 8. The second numbers only the six gain and loss types from 1 to 6, leaving
 * COUNT and MARKET_VALUE at 0, a value no case label uses.
 */
package com.solderex.stocks.ui.common.item;

import com.solderex.stocks.ui.shares_chart.model.ChartType;

/**
 * Case indices used by switch statements over {@link ChartType}.
 */
public final class SharesChartMetricOrdinalsAlt {
    /**
     * One slot per ChartType constant, read by ordinal; a constant left unset here defaults to 0.
     */
    public static final int[] $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType = new int[ChartType.values().length];
    /**
     * Declared final without a value, so its only assignment is the one in the static block.
     */
    public static final int[] $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType$;

    static {
        // Listed order sets the numbers: COUNT is 1, MARKET_VALUE 2, through REALIZED_LOSS at 8.
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType[ChartType.COUNT.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType[ChartType.MARKET_VALUE.ordinal()] = 2;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType[ChartType.DAYS_GAIN.ordinal()] = 3;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType[ChartType.DAYS_LOSS.ordinal()] = 4;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType[ChartType.TOTAL_GAIN.ordinal()] = 5;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType[ChartType.TOTAL_LOSS.ordinal()] = 6;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType[ChartType.REALIZED_GAIN.ordinal()] = 7;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType[ChartType.REALIZED_LOSS.ordinal()] = 8;
        // Created before the assignments below, which would otherwise fail with
        // NullPointerException.
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType$ = new int[ChartType.values().length];
        // TOTAL_LOSS gets 4 here but 6 in the first table, so the two tables cannot stand in for
        // each other.
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType$[ChartType.DAYS_GAIN.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType$[ChartType.DAYS_LOSS.ordinal()] = 2;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType$[ChartType.TOTAL_GAIN.ordinal()] = 3;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType$[ChartType.TOTAL_LOSS.ordinal()] = 4;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType$[ChartType.REALIZED_GAIN.ordinal()] = 5;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType$[ChartType.REALIZED_LOSS.ordinal()] = 6;
    }
}
