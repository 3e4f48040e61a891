// Stand-in for the MPAndroidChart library, written for this project from the calls its code makes.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * A y axis. Its range is the chart data's range, with a minimum that was set taking the place of
 * the data's; the chart recalculates it whenever its data changes.
 */
public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    public enum AxisDependency {
        /**
         * Only LEFT here; the library also has RIGHT.
         */
        LEFT
    }

    private YAxisLabelPosition mLabelPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private IAxisValueFormatter mValueFormatter;
    private YAxisValueFormatter mYAxisValueFormatter;

    private boolean mCustomAxisMin = false;
    private float mCustomAxisMinValue;
    private float mAxisMinimum = 0f;
    private float mAxisMaximum = 0f;

    public YAxisLabelPosition getLabelPosition() {
        return mLabelPosition;
    }

    public void setLabelPosition(YAxisLabelPosition position) {
        mLabelPosition = position;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mYAxisValueFormatter = formatter;
    }

    public float getAxisMinValue() {
        return mAxisMinimum;
    }

    public void setAxisMinValue(float min) {
        mCustomAxisMin = true;
        mCustomAxisMinValue = min;
        mAxisMinimum = min;
    }

    public float getAxisMaxValue() {
        return mAxisMaximum;
    }

    /** Lets the maximum follow the data. No maximum can be set here, so it always does. */
    public void resetAxisMaxValue() {
    }

    /** Sets the range from the data's smallest and largest value. */
    public void calculate(float dataMin, float dataMax) {
        // Takes the data range as it is, where the library pads it above and below, by ten percent
        // each by default.
        mAxisMinimum = mCustomAxisMin ? mCustomAxisMinValue : dataMin;
        mAxisMaximum = dataMax;
    }
}
