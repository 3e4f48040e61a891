/*
 * Shows a chart marker whose single text row holds the highlighted entry's attached data as text,
 * placed centred above the touched point.
 */
package com.solderex.stocks.chart

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds

@SuppressLint("ViewConstructor")
class BarMarkerView(context: Context) : MarkerView(context, R.layout.chart_bar_marker) {

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        val valueTextView = findViewById<TextView>(ViewIds.valueTextView)
        // A missing entry or missing data object yields an empty label rather than the text null.
        valueTextView.text = e?.data?.toString().orEmpty()
    }

    override fun getXOffset(xpos: Float): Int {
        return -(width / 2)
    }

    override fun getYOffset(ypos: Float): Int {
        return -height
    }
}
