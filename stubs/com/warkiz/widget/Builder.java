// Stand-in for the IndicatorSeekBar library, written for this project from the calls its code makes.
package com.warkiz.widget;

import android.content.Context;

/** Collects a seek bar's settings; build() makes the bar. */
public class Builder {

    final Context context;
    float max = 100f;
    float min = 0f;
    float progress = 0f;
    boolean progressValueFloat = false;
    boolean userSeekable = true;
    int indicatorType = 0;
    int indicatorColor;
    int indicatorTextColor;
    int indicatorContentViewLayoutId = 0;
    int thumbColor;
    int thumbSize = 14;
    int trackBackgroundColor;
    int trackBackgroundSize = 2;
    int trackProgressColor;
    int trackProgressSize = 2;

    Builder(Context context) {
        this.context = context;
    }

    public Builder max(float max) {
        this.max = max;
        return this;
    }

    public Builder min(float min) {
        this.min = min;
        return this;
    }

    public Builder progress(float progress) {
        this.progress = progress;
        return this;
    }

    public Builder progressValueFloat(boolean isFloat) {
        this.progressValueFloat = isFloat;
        return this;
    }

    public Builder userSeekable(boolean seekable) {
        this.userSeekable = seekable;
        return this;
    }

    public Builder showIndicatorType(int type) {
        this.indicatorType = type;
        return this;
    }

    public Builder indicatorColor(int color) {
        this.indicatorColor = color;
        return this;
    }

    public Builder indicatorTextColor(int color) {
        this.indicatorTextColor = color;
        return this;
    }

    public Builder indicatorContentViewLayoutId(int layoutId) {
        this.indicatorContentViewLayoutId = layoutId;
        return this;
    }

    /** Thumb size in dp. */
    public Builder thumbSize(int size) {
        // This stub keeps the dp number as given, as do the two track-size setters and the
        // defaults above, unlike IndicatorSeekBar, whose builder converts each size to pixels with
        // the context's display density.
        this.thumbSize = size;
        return this;
    }

    public Builder thumbColor(int color) {
        this.thumbColor = color;
        return this;
    }

    public Builder trackBackgroundColor(int color) {
        this.trackBackgroundColor = color;
        return this;
    }

    /** Track height in dp. */
    public Builder trackBackgroundSize(int size) {
        this.trackBackgroundSize = size;
        return this;
    }

    public Builder trackProgressColor(int color) {
        this.trackProgressColor = color;
        return this;
    }

    /** Track height in dp. */
    public Builder trackProgressSize(int size) {
        this.trackProgressSize = size;
        return this;
    }

    public IndicatorSeekBar build() {
        return new IndicatorSeekBar(this);
    }
}
