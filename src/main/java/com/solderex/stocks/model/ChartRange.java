/*
 * Pairs each chart span with the step between its data points, both as short text codes such as
 * "1d" with "1m". DAY_1_FUTURE differs from DAY_1 only by its two-day span.
 */
package com.solderex.stocks.model;

/**
 * Chart range with its data point interval.
 */
public enum ChartRange {
    DAY_1("1d", "1m"),
    DAY_1_FUTURE("2d", "1m"),
    DAY_5("5d", "15m"),
    MONTH_1("1mo", "1h"),
    MONTH_6("6mo", "1d"),
    YEAR_1("1y", "1d"),
    YEAR_5("5y", "1mo"),
    YEAR_10("10y", "1mo"),
    MAX("max", "1mo");

    private String mRange;
    private String mInterval;

    ChartRange(String range, String interval) {
        mRange = range;
        mInterval = interval;
    }

    public String getRange() {
        return mRange;
    }

    public String getInterval() {
        return mInterval;
    }
}
