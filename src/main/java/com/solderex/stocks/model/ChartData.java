/*
 * Holds one chart's prepared series (line entries, candle entries and x-axis labels) together with
 * the previous close, the max and min, and a time in milliseconds. The getters hand back the very
 * lists given to the constructor, so a caller's edits to them show up in this object.
 */
package com.solderex.stocks.model;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class ChartData {
    private ArrayList<Entry> entryArrayList;
    private ArrayList<CandleEntry> candleEntryArrayList;
    private ArrayList<String> xValArrayList;
    /**
     * Stored exactly as given: the constructor does not check that min is at most max, or that the
     * three lists have matching lengths.
     */
    private float previousClose;
    private float max;
    private float min;
    private long lastTimeInMillis;

    public ChartData(ArrayList<Entry> entryArrayList, ArrayList<CandleEntry> candleEntryArrayList,
                     ArrayList<String> xValArrayList, float previousClose, float max, float min,
                     long lastTimeInMillis) {
        this.entryArrayList = entryArrayList;
        this.candleEntryArrayList = candleEntryArrayList;
        this.xValArrayList = xValArrayList;
        this.previousClose = previousClose;
        this.max = max;
        this.min = min;
        this.lastTimeInMillis = lastTimeInMillis;
    }

    /**
     * Returns the stored ArrayList itself, typed as List, with no copy made.
     */
    public List<Entry> getEntryList() {
        return entryArrayList;
    }

    public List<CandleEntry> getCandleEntryList() {
        return candleEntryArrayList;
    }

    public List<String> getXValList() {
        return xValArrayList;
    }

    public float getPreviousClose() {
        return previousClose;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public long getLastTimeInMillis() {
        return lastTimeInMillis;
    }
}
