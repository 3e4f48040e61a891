/*
 * Keeps two lookup tables from ChartType constants to case numbers, both filled once by the static
 * initializer when the class loads. The first covers eight types, COUNT and MARKET_VALUE included,
 * numbered 1 to 8. The second covers only the six gain and loss types, numbered 1 to 6, so a
 * switch keyed on it gets 0 for COUNT and MARKET_VALUE and matches none of its cases.
 */
package com.solderex.stocks.ui.common.item;

import com.solderex.stocks.ui.shares_chart.model.ChartType;

/**
 * Case indices used by switch statements over {@link ChartType}.
 */
public final class SharesChartMetricOrdinals {
    /**
     * Indexed by ordinal; any ChartType without an entry below stays 0.
     */
    public static final int[] $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType = new int[ChartType.values().length];
    /**
     * Final but left unassigned here, so the static block must give it its single value.
     */
    public static final int[] $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType$;

    static {
        // COUNT maps to 1 and REALIZED_LOSS to 8, following the order written.
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType[ChartType.COUNT.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType[ChartType.MARKET_VALUE.ordinal()] = 2;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType[ChartType.DAYS_GAIN.ordinal()] = 3;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType[ChartType.DAYS_LOSS.ordinal()] = 4;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType[ChartType.TOTAL_GAIN.ordinal()] = 5;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType[ChartType.TOTAL_LOSS.ordinal()] = 6;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType[ChartType.REALIZED_GAIN.ordinal()] = 7;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType[ChartType.REALIZED_LOSS.ordinal()] = 8;
        // Must be allocated before the writes that follow, or they would throw
        // NullPointerException.
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType$ = new int[ChartType.values().length];
        // Numbers are shifted by two against the first table: DAYS_GAIN is 3 there but 1 here, so
        // a switch must read the table it was written for.
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType$[ChartType.DAYS_GAIN.ordinal()] = 1;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType$[ChartType.DAYS_LOSS.ordinal()] = 2;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType$[ChartType.TOTAL_GAIN.ordinal()] = 3;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType$[ChartType.TOTAL_LOSS.ordinal()] = 4;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType$[ChartType.REALIZED_GAIN.ordinal()] = 5;
        $SwitchMap$com$solderex$stocks$ui$shares_chart$model$ChartType$[ChartType.REALIZED_LOSS.ordinal()] = 6;
    }
}
