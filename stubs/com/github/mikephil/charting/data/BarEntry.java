// Stand-in for the MPAndroidChart library, written for this project from the calls its code makes.
package com.github.mikephil.charting.data;

/** A bar: one value, or a stack of values whose sum is the bar's value. */
public class BarEntry extends Entry {

    private final float[] mVals;

    public BarEntry(float val, int xIndex, Object data) {
        super(val, xIndex, data);
        mVals = null;
    }

    public BarEntry(float[] vals, int xIndex) {
        super(sum(vals), xIndex, null);
        mVals = vals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float v : vals) {
                sum += v;
            }
        }
        return sum;
    }
}
