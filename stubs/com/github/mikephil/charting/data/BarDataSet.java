// Stand-in for the MPAndroidChart library, written for this project from the calls its code makes.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * MPAndroidChart gives a stacked bar the range from minus its negative sum to its positive sum.
 * The range inherited here uses only the stack's total.
 */
public class BarDataSet extends DataSet<BarEntry> {

    private float mBarSpacePercent = 0f;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setBarSpacePercent(float percent) {
        mBarSpacePercent = percent;
    }
}
