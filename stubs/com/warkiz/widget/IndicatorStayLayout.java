// Stand-in for the IndicatorSeekBar library, written for this project from the calls its code makes.
package com.warkiz.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Shows a seek bar with its indicator always visible above it. */
public class IndicatorStayLayout extends LinearLayout {

    public IndicatorStayLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Adds the seek bar's indicator and, below it, the seek bar. */
    public void attachTo(IndicatorSeekBar seekBar) {
        View indicator = seekBar.getIndicator().getContentView();
        if (indicator.getParent() instanceof ViewGroup) {
            ((ViewGroup) indicator.getParent()).removeView(indicator);
        }
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
