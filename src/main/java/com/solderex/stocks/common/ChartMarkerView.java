/*
 * Shows the open, high, low and close prices of a highlighted chart entry in a small popup drawn
 * over the chart. The constructor finds the four value views and four title views in the given
 * layout and sets all of them to the bold typeface. Each redraw passes the selected entry to
 * refreshContent. A candle entry fills all four values. Any other entry puts its single value in
 * the close view and hides the rest. The offsets place the popup centred above the touched point.
 */
package com.solderex.stocks.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.solderex.stocks.App;
import com.solderex.stocks.R;
import com.solderex.stocks.monetary.PriceHelper;

public class ChartMarkerView extends MarkerView {

    /**
     * Four value views and the matching four title views. All are found once in the constructor
     * and reused on every redraw.
     */
    private TextView mHighTextView,
                    mLowTextView,
                    mCloseTextView,
                    mOpenTextView,
                    mHighTitleTextView,
                    mLowTitleTextView,
                    mCloseTitleTextView,
                    mOpenTitleTextView;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout passed to super must contain all eight ids. findViewById returns null for a
        // missing id, and the setTypeface calls below would then throw.
        mHighTextView = (TextView) findViewById(R.id.highTextView);
        mLowTextView = (TextView) findViewById(R.id.lowTextView);
        mCloseTextView = (TextView) findViewById(R.id.closeTextView);
        mOpenTextView = (TextView) findViewById(R.id.openTextView);
        mHighTitleTextView = (TextView) findViewById(R.id.highTitleTextView);
        mLowTitleTextView = (TextView) findViewById(R.id.lowTitleTextView);
        mCloseTitleTextView = (TextView) findViewById(R.id.closeTitleTextView);
        mOpenTitleTextView = (TextView) findViewById(R.id.openTitleTextView);

        mHighTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mLowTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mCloseTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mOpenTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mHighTitleTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mLowTitleTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mCloseTitleTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mOpenTitleTextView.setTypeface(App.font.getRobotoBoldTypeface());
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, int dataSetIndex) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // Each float price from the candle is boxed to a Double for PriceHelper.formatPrice
            // and shown after a ": " prefix. The prefix follows the title shown beside it.
            mHighTextView.setText(": " + PriceHelper.formatPrice(
                    Double.valueOf(ce.getHigh()), 6, 6, false));
            mLowTextView.setText(": " + PriceHelper.formatPrice(
                    Double.valueOf(ce.getLow()), 6, 6, false));
            mCloseTextView.setText(": " + PriceHelper.formatPrice(
                    Double.valueOf(ce.getClose()), 6, 6, false));
            mOpenTextView.setText(": " + PriceHelper.formatPrice(
                    Double.valueOf(ce.getOpen()), 6, 6, false));
        } else {
            // A plain entry has a single value, so it goes into the close view with no ": "
            // prefix. Every other view, including the close title, is set to GONE so only the
            // number remains.
            mCloseTextView.setText("" + PriceHelper.formatPrice(
                    Double.valueOf(e.getVal()), 6, 6, false));
            mOpenTextView.setVisibility(View.GONE);
            mHighTextView.setVisibility(View.GONE);
            mLowTextView.setVisibility(View.GONE);
            mCloseTitleTextView.setVisibility(View.GONE);
            mOpenTitleTextView.setVisibility(View.GONE);
            mHighTitleTextView.setVisibility(View.GONE);
            mLowTitleTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Half the width as a negative offset moves the marker left so its middle sits on the point.
     * For example, a 200 px wide marker gets -100.
     */
    @Override
    public int getXOffset() {
        // this will center the marker-view horizontally
        return -(getWidth() / 2);
    }

    /**
     * The full height as a negative offset lifts the marker so its bottom edge meets the point.
     * For example, a 90 px tall view gets -90.
     */
    @Override
    public int getYOffset() {
        // this will cause the marker-view to be above the selected value
        return -getHeight();
    }
}
