// Stand-in for the IndicatorSeekBar library, written for this project from the calls its code makes.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A seek bar made by a Builder. It keeps its range and progress (held within the range) and draws
 * a plain track with a round thumb at the progress.
 */
public class IndicatorSeekBar extends View {

    private final float mMin;
    private final float mMax;
    /**
     * Progress is fixed when the bar is built, and nothing here handles touch, so the thumb never
     * moves. The library's bar lets the user drag it when it is seekable.
     */
    private final float mProgress;
    private final boolean mProgressValueFloat;
    private final boolean mUserSeekable;
    private final int mIndicatorType;
    private final int mIndicatorColor;
    private final int mIndicatorTextColor;
    private final int mThumbColor;
    private final int mThumbSize;
    private final int mTrackBackgroundColor;
    private final int mTrackBackgroundSize;
    private final int mTrackProgressColor;
    private final int mTrackProgressSize;
    /**
     * This is only stored, while the library rounds a float progress to this many places.
     */
    private int mDecimalScale = 1;
    private final Indicator mIndicator;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    IndicatorSeekBar(Builder builder) {
        super(builder.context);
        mMin = Math.min(builder.min, builder.max);
        mMax = Math.max(builder.min, builder.max);
        mProgress = Math.max(mMin, Math.min(mMax, builder.progress));
        mProgressValueFloat = builder.progressValueFloat;
        mUserSeekable = builder.userSeekable;
        mIndicatorType = builder.indicatorType;
        mIndicatorColor = builder.indicatorColor;
        mIndicatorTextColor = builder.indicatorTextColor;
        mThumbColor = builder.thumbColor;
        mThumbSize = builder.thumbSize;
        mTrackBackgroundColor = builder.trackBackgroundColor;
        mTrackBackgroundSize = builder.trackBackgroundSize;
        mTrackProgressColor = builder.trackProgressColor;
        mTrackProgressSize = builder.trackProgressSize;
        mIndicator = new Indicator(builder.context, builder.indicatorContentViewLayoutId);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Decimal places of a float progress. */
    public void setDecimalScale(int scale) {
        mDecimalScale = scale;
    }

    public Indicator getIndicator() {
        return mIndicator;
    }

    private float dp(int value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(Math.max(dp(mThumbSize), Math.max(dp(mTrackBackgroundSize), dp(mTrackProgressSize))))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Only the track and thumb are drawn, and the indicator type and colours go unused, unlike the
     * library, which paints its indicator with them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = dp(mThumbSize) / 2f;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float centerY = getHeight() / 2f;
        float fraction = mMax > mMin ? (mProgress - mMin) / (mMax - mMin) : 0f;
        float thumbX = left + (right - left) * fraction;

        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mTrackBackgroundColor);
        mPaint.setStrokeWidth(dp(mTrackBackgroundSize));
        canvas.drawLine(thumbX, centerY, right, centerY, mPaint);
        mPaint.setColor(mTrackProgressColor);
        mPaint.setStrokeWidth(dp(mTrackProgressSize));
        canvas.drawLine(left, centerY, thumbX, centerY, mPaint);
        mPaint.setColor(mThumbColor);
        canvas.drawCircle(thumbX, centerY, radius, mPaint);
    }
}
