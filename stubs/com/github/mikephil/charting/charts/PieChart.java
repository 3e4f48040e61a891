// Stand-in for the MPAndroidChart library, written for this project from the calls its code makes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {

    /**
     * The center-text and percent settings are only stored; no pie, center text or percent
     * conversion is drawn, unlike the library.
     */
    private boolean mDrawCenterText = true;
    private String mCenterText = "";
    private float mCenterTextSize = 12f;
    private Typeface mCenterTextTypeface;
    private boolean mUsePercentValues = false;
    private float mRotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(String text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        mCenterTextTypeface = typeface;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /** Nothing is animated: the pie takes the end angle at once. */
    public void spin(int durationMillis, float fromAngle, float toAngle, Easing.EasingOption easing) {
        mRotationAngle = toAngle;
        invalidate();
    }
}
