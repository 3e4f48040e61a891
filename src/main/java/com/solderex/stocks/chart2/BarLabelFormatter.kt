/*
 * Formats bar value labels as integers truncated toward zero and leaves small values unlabeled, so
 * 4.5 shows as 4 while exactly 4.0 gives an empty label.
 */
package com.solderex.stocks.chart2

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

internal object BarLabelFormatter : ValueFormatter {
    override fun getFormattedValue(value: Float, entry: Entry, dataSetIndex: Int, viewPortHandler: ViewPortHandler): String {
        return if (value > 4) {     // labels for values of 4 or less are blank
            value.toInt().toString()
        } else {
            ""
        }
    }
}
