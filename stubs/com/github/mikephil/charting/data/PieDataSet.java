// Stand-in for the MPAndroidChart library, written for this project from the calls its code makes.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {

    private float mSliceSpace = 0f;

    public PieDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /**
     * The space is kept as given, while MPAndroidChart clamps it to 0 to 20 dp and converts it to
     * pixels.
     */
    public void setSliceSpace(float space) {
        mSliceSpace = space;
    }
}
