/*
 * Fills a candle chart marker from the ChartEntryData attached to a highlighted entry: four price
 * rows, a compact volume, and a date whose pattern depends on the chart range. The marker view
 * calls the shared bind step on each highlight and sits centred above the point. Bind takes any
 * View that carries the same ids. A close-only point collapses the marker to a single price row,
 * and the title change is undone when the next full candle is bound.
 */
package com.solderex.stocks.chart

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.model.chart.ChartRange
import com.solderex.stocks.util.PriceFormatter
import java.text.SimpleDateFormat
import java.util.Locale

@SuppressLint("ViewConstructor")
class CandleMarkerView(context: Context) : MarkerView(context, R.layout.block_marker) {

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // A null entry leaves the previous contents in place.
        e?.let { bind(this, it) }
    }

    override fun getXOffset(xpos: Float): Int {
        return -(width / 2)
    }

    override fun getYOffset(ypos: Float): Int {
        return -height
    }

    companion object {

        fun bind(view: View, e: Entry) {
            // The cast throws if the entry's data is not a ChartEntryData, and also when it is
            // null.
            val data = e.data as ChartEntryData
            view.findViewById<TextView>(ViewIds.highValueTextView).text =
                PriceFormatter.formatPrice(data.high.toDouble(), true, false)
            view.findViewById<TextView>(ViewIds.lowValueTextView).text =
                PriceFormatter.formatPrice(data.low.toDouble(), true, false)
            view.findViewById<TextView>(ViewIds.closeValueTextView).text =
                PriceFormatter.formatPrice(data.close.toDouble(), true, false)
            view.findViewById<TextView>(ViewIds.openValueTextView).text =
                PriceFormatter.formatPrice(data.open.toDouble(), true, false)
            view.findViewById<TextView>(ViewIds.volumeValueTextView).text =
                PriceFormatter.formatCompact(data.volume.toDouble())
            view.findViewById<TextView>(ViewIds.dateValueTextView).text =
                formatDate(data.range, data.timestamp)

            // All-zero high, low, open and volume marks a close-only point: those rows hide and
            // close is relabelled as price. Other points show the rows and the first title again.
            val closeTitle = view.findViewById<TextView>(ViewIds.closeTitleTextView)
            if (data.high == 0.0f && data.low == 0.0f && data.open == 0.0f && data.volume == 0.0f) {
                view.findViewById<View>(ViewIds.highLayout).visibility = View.GONE
                view.findViewById<View>(ViewIds.lowLayout).visibility = View.GONE
                view.findViewById<View>(ViewIds.openLayout).visibility = View.GONE
                view.findViewById<View>(ViewIds.volumeLayout).visibility = View.GONE
                // The original title is saved in the tag only once. Repeated close-only points
                // therefore don't overwrite it with the price label, and the else branch can
                // restore it.
                if (closeTitle.tag == null) closeTitle.tag = closeTitle.text
                closeTitle.text =
                    view.context.getString(R.string.price)
            } else {
                view.findViewById<View>(ViewIds.highLayout).visibility = View.VISIBLE
                view.findViewById<View>(ViewIds.lowLayout).visibility = View.VISIBLE
                view.findViewById<View>(ViewIds.openLayout).visibility = View.VISIBLE
                view.findViewById<View>(ViewIds.volumeLayout).visibility = View.VISIBLE
                (closeTitle.tag as? CharSequence)?.let { closeTitle.text = it }
            }
        }

        @SuppressLint("SimpleDateFormat")
        private fun formatDate(range: ChartRange, timestamp: Long): String =
            when {
                // Names are compared ignoring case, and each test matches the whole name, so
                // MONTH_1 and MONTH stay distinct. An unlisted range falls back to time before
                // date. English is used for day and month names.
                range.name.equals("DAY_1", true) -> "HH:mm"
                range.name.equals("DAY_5", true) -> "EEE dd HH:mm"
                range.name.equals("MONTH_1", true) -> "MMM dd HH:mm"
                range.name.equals("MONTH", true) -> "MMM dd"
                range.name.equals("YEAR", true) -> "MMM dd yyyy"
                range.name.equals("MAX", true) -> "MMM yyyy"
                else -> "HH:mm MMM dd"
            }.let { SimpleDateFormat(it, Locale.ENGLISH).format(timestamp) }
    }
}
