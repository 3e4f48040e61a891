// Stand-in for the MPAndroidChart library, written for this project from the calls its code makes.
package com.github.mikephil.charting.data;

/** One chart point in the x-index style: a value, the index of its x label, and any attached data. */
public class Entry {

    private final float mVal;
    private final int mXIndex;
    private final Object mData;

    public Entry(float val, int xIndex, Object data) {
        mVal = val;
        mXIndex = xIndex;
        mData = data;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public Object getData() {
        return mData;
    }
}
