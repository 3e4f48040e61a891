// Stand-in for the MPAndroidChart library, written for this project from the calls its code makes.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** A labelled list of entries with the drawing settings shared by every kind of data set. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    protected final List<T> mValues;
    private final String mLabel;

    private List<Integer> mColors = new ArrayList<>();
    private List<Integer> mValueTextColors = new ArrayList<>();
    /**
     * The size starts at 10 and is kept as set, while MPAndroidChart starts at 17 and converts
     * sizes set later from dp to pixels.
     */
    private float mValueTextSize = 10f;
    private Typeface mValueTypeface;
    private ValueFormatter mValueFormatter;
    private boolean mDrawValues = true;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mLabel = label;
        // The default colour here is gray, while MPAndroidChart's default is a light blue,
        // rgb(140, 234, 255).
        mColors.add(Color.GRAY);
        mValueTextColors.add(Color.BLACK);
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    /**
     * This returns null unless an entry has exactly this index, while MPAndroidChart
     * binary-searches and returns the closest entry.
     */
    @Override
    public T getEntryForXIndex(int xIndex) {
        for (T e : mValues) {
            if (e.getXIndex() == xIndex) {
                return e;
            }
        }
        return null;
    }

    /** Smallest value, 0 when there are no entries. */
    @Override
    public float getYMin() {
        // The range is worked out again on every call, while MPAndroidChart caches it until
        // notifyDataSetChanged.
        if (mValues.isEmpty()) {
            return 0f;
        }
        float min = Float.MAX_VALUE;
        for (T e : mValues) {
            min = Math.min(min, lowOf(e));
        }
        return min;
    }

    /** Largest value, 0 when there are no entries. */
    @Override
    public float getYMax() {
        if (mValues.isEmpty()) {
            return 0f;
        }
        float max = -Float.MAX_VALUE;
        for (T e : mValues) {
            max = Math.max(max, highOf(e));
        }
        return max;
    }

    /** The lowest point an entry reaches; its value unless a kind of entry spans a range. */
    protected float lowOf(T e) {
        return e.getVal();
    }

    /** The highest point an entry reaches; its value unless a kind of entry spans a range. */
    protected float highOf(T e) {
        return e.getVal();
    }

    public int getColor() {
        return mColors.get(0);
    }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = new ArrayList<>(colors);
    }

    public void setValueTextColor(int color) {
        mValueTextColors = new ArrayList<>();
        mValueTextColors.add(color);
    }

    public void setValueTextColors(List<Integer> colors) {
        mValueTextColors = new ArrayList<>(colors);
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setValueTypeface(Typeface typeface) {
        mValueTypeface = typeface;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }
}
