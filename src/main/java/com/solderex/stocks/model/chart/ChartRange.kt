/*
 * Pairs each chart span with range and interval strings. Entries ending in _B use a second set of
 * values, and most of those also set a volume interval. All other entries, including
 * DAY_1_B_SPARK, leave it null.
 */
package com.solderex.stocks.model.chart

enum class ChartRange(val range: String, val interval: String, val volumeInterval: String? = null) {
    DAY_1("1d", "1m"),
    DAY_1_FUTURE("2d", "1m"),
    DAY_5("5d", "15m"),
    MONTH_1("1mo", "1h"),
    MONTH_3("3mo", "1h"),
    MONTH_6("6mo", "1d"),
    YEAR_1("1y", "1d"),
    YEAR_5("5y", "1mo"),
    YEAR_10("10y", "1mo"),
    MAX("max", "1mo"),
    DAY_1_SPARK("1d", "5m"),
    DAY_1_B("1", "2", "15"),
    DAY_5_B("5", "15", "30"),
    MONTH_1_B("30", "60", "180"),
    MONTH_6_B("6_MONTH", "daily", "daily"),
    YEAR_1_B("1_YEAR", "daily", "daily"),
    YEAR_5_B("5_YEAR", "weekly", "weekly"),
    DAY_1_B_SPARK("1", "5")
}
