/*
 * Groups and extends lists of Dividend records by their millisecond date, read in the device's
 * default calendar and time zone. The year and month groupings order keys newest first and sort
 * each bucket newest first. projectToCurrentYear chains them per symbol to fill this year's gaps
 * from last year, and getDateRange builds a year-aligned time window.
 */
package com.solderex.stocks.util

import com.solderex.stocks.api.yahoo.response.events.Dividend
import java.util.Calendar
import java.util.HashMap
import java.util.SortedMap

/**
 * Dividend utils.
 */
object DividendUtils {

    fun formatDecimal(decimal: Double): String {
        return PriceFormatter.formatPrice(decimal, true, false, 3)
    }

    /**
     * A null list gives an empty map; mutableMapOf keeps first-seen symbol order, and each list
     * keeps input order.
     */
    fun groupBySymbol(dividends: List<Dividend>?): Map<String, List<Dividend>> {
        val dList = dividends ?: listOf()
        val result = mutableMapOf<String, MutableList<Dividend>>()
        for (item in dList) {
            val value = result.getOrPut(item.symbol) { mutableListOf() }
            value.add(item)
        }
        return result
    }

    /**
     * mapValues returns a plain map, so toSortedMap is applied again to keep years descending;
     * records from two years come back later year first, each list newest date first.
     */
    fun groupByYear(dividends: List<Dividend>?): SortedMap<Int, List<Dividend>> {
        val dList = dividends ?: listOf()
        val result = mutableMapOf<Int, MutableList<Dividend>>()
        for (item in dList) {
            val cal = Calendar.getInstance()
            cal.timeInMillis = item.date
            val value = result.getOrPut(cal.get(Calendar.YEAR)) { mutableListOf() }
            value.add(item)
        }
        return result
            .toSortedMap(YearDescComparator())
            .mapValues {
                it.value.sortedWith(DividendDateComparatorAlt())
            }
            .toSortedMap(YearDescComparator())
    }

    /**
     * Keys are Calendar.MONTH values, 0 for January to 11, so records from different years in one
     * month share a bucket.
     */
    fun groupByMonth(dividends: List<Dividend>?): SortedMap<Int, List<Dividend>> {
        val dList = dividends ?: listOf()
        val map = mutableMapOf<Int, MutableList<Dividend>>()
        for (item in dList) {
            val cal = Calendar.getInstance()
            cal.timeInMillis = item.date
            val value = map.getOrPut(cal.get(Calendar.MONTH)) { mutableListOf() }
            value.add(item)
        }
        return map
            .toSortedMap(MonthDescComparator())
            .mapValues {
                it.value.sortedWith(DividendDateComparator())
            }
            .toSortedMap(MonthDescComparator())
    }

    /**
     * Adds last year's dividends as expected ones for the months of the current year
     * that have no dividend yet.
     */
    fun projectToCurrentYear(dividendsBySymbol: Map<String, List<Dividend>>): Map<String, List<Dividend>> {
        val result = HashMap<String, List<Dividend>>()
        val calendar = Calendar.getInstance()
        for (item in dividendsBySymbol) {
            val dividends = item.value.toMutableList()
            val byYear = groupByYear(dividends)
            // With no records this year the month map is empty, so every record from last year
            // gets projected.
            val byMonth = groupByMonth(byYear[calendar.get(Calendar.YEAR)])
            // Example: last year paid in March and June, this year only March, so a copy of June's
            // record is redated to this year with expected set. The input list is copied first and
            // left unchanged.
            byYear[calendar.get(Calendar.YEAR) - 1]?.forEach {
                val cal = Calendar.getInstance()
                cal.timeInMillis = it.date
                if (cal.get(Calendar.MONTH) !in byMonth.keys) {
                    cal.set(Calendar.YEAR, calendar.get(Calendar.YEAR))
                    dividends.add(it.copy(date = cal.timeInMillis, expected = true))
                }
            }
            result[item.key] = dividends.toList()
        }
        return result
    }

    /**
     * Ends at January 1 of next year and starts yearSpan + 1 years before that, so yearSpan 2
     * covers this year and the two before it. The time of day is not reset.
     */
    fun getDateRange(yearSpan: Int): DateRanges.TimeRange {
        val cal = Calendar.getInstance()
        cal.add(Calendar.YEAR, 1)
        cal.set(Calendar.DAY_OF_YEAR, 1)
        val today = cal.time
        cal.add(Calendar.YEAR, -(yearSpan + 1))
        val start = cal.time
        return DateRanges.TimeRange(start.time, today.time)
    }

    /**
     * Dividend date comparator to sort dividends by date in descending order.
     */
    private class DividendDateComparator : Comparator<Dividend> {
        override fun compare(a: Dividend, b: Dividend): Int {
            // Swapping the arguments reverses natural order; larger values come first, as in the
            // other comparators.
            return compareValues(b.date, a.date)
        }
    }

    /**
     * Dividend date comparator (alternative)
     */
    private class DividendDateComparatorAlt : Comparator<Dividend> {
        override fun compare(a: Dividend, b: Dividend): Int {
            return compareValues(b.date, a.date)
        }
    }

    /**
     * Year comparator to sort years in descending order.
     */
    private class YearDescComparator : Comparator<Int> {
        override fun compare(a: Int, b: Int): Int {
            return compareValues(b, a)
        }
    }

    /**
     * Month comparator to sort months in descending order.
     */
    private class MonthDescComparator : Comparator<Int> {
        override fun compare(a: Int, b: Int): Int {
            return compareValues(b, a)
        }
    }
}
