// Stand-in for the IndicatorSeekBar library, written for this project from the calls its code makes.
package com.warkiz.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/** The view shown above a seek bar's thumb: the given layout, or a plain text view. */
public class Indicator {

    private final View mContentView;

    Indicator(Context context, int layoutId) {
        if (layoutId != 0) {
            mContentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        } else {
            mContentView = new TextView(context);
        }
    }

    public View getContentView() {
        return mContentView;
    }
}
