// Stand-in for the MPAndroidChart library, written for this project from the calls its code makes.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Text of an axis label. */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
