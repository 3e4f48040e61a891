// Stand-in for the MPAndroidChart library, written for this project from the calls its code makes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A chart view that keeps the data and settings it is given. It draws no chart: only the no-data
 * text while it has no entries.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    private T mData;
    private final Legend mLegend = new Legend();
    /**
     * The description and its style are only stored; the library draws the description on the
     * chart, and nothing here does.
     */
    private String mDescription = "";
    private float mDescriptionTextSize = 8f;
    private int mDescriptionColor = Color.BLACK;
    private Typeface mDescriptionTypeface;
    private String mNoDataText = "";
    private boolean mHighlightPerTapEnabled = true;
    private boolean mTouchEnabled = true;
    /**
     * Only stored; the library adds it to the bottom offset of the drawing area.
     */
    private float mExtraBottomOffset = 0f;
    private MarkerView mMarkerView;
    private OnChartValueSelectedListener mSelectionListener;
    /**
     * Set by highlightValue but never drawn, and neither is the marker view, unlike the library.
     */
    private Highlight mHighlight;

    private final Paint mNoDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return mData;
    }

    /** Replaces the data, clears the highlight and recalculates what depends on the data. */
    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    /** Recalculates what depends on the data; call after changing the data in place. */
    public void notifyDataSetChanged() {
    }

    public int getXValCount() {
        return mData == null ? 0 : mData.getXValCount();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(String description) {
        mDescription = description == null ? "" : description;
    }

    public void setDescriptionTextSize(float size) {
        mDescriptionTextSize = size;
    }

    public void setDescriptionColor(int color) {
        mDescriptionColor = color;
    }

    public void setDescriptionTypeface(Typeface typeface) {
        mDescriptionTypeface = typeface;
    }

    public void setNoDataText(String text) {
        mNoDataText = text == null ? "" : text;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public float getExtraBottomOffset() {
        return mExtraBottomOffset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public MarkerView getMarkerView() {
        return mMarkerView;
    }

    public void setMarkerView(MarkerView markerView) {
        mMarkerView = markerView;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        // Called only from highlightValue: with no touch handling here, taps never select, unlike
        // the library.
        mSelectionListener = listener;
    }

    /**
     * Highlights the entry at xIndex in the data set at dataSetIndex; an index below zero, or one
     * with no entry, clears the highlight. With callListener the selection listener hears of it.
     */
    public void highlightValue(int xIndex, int dataSetIndex, boolean callListener) {
        Entry entry = null;
        if (xIndex >= 0 && mData != null && dataSetIndex >= 0 && dataSetIndex < mData.getDataSetCount()) {
            entry = mData.getDataSetByIndex(dataSetIndex).getEntryForXIndex(xIndex);
        }
        mHighlight = entry == null ? null : new Highlight(xIndex, dataSetIndex);

        if (callListener && mSelectionListener != null) {
            if (entry == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(entry, dataSetIndex, mHighlight);
            }
        }
        invalidate();
    }

    /** Nothing is animated: the chart is redrawn at once. */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingOption easingX,
                          Easing.EasingOption easingY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if ((mData == null || mData.getEntryCount() == 0) && !mNoDataText.isEmpty()) {
            mNoDataPaint.setTextAlign(Paint.Align.CENTER);
            mNoDataPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mNoDataPaint);
        }
    }
}
