// Stand-in for the MPAndroidChart library, written for this project from the calls its code makes.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    float getYMin();

    float getYMax();

    int getEntryCount();

    /** The first entry at that x index, or null. */
    T getEntryForXIndex(int xIndex);
}
