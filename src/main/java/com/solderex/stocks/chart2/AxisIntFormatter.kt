/*
 * Formats y-axis labels as whole numbers by truncating toward zero, so 3.9 shows as 3 and -2.7 as
 * -2.
 */
package com.solderex.stocks.chart2

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.YAxisValueFormatter

internal object AxisIntFormatter : YAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: YAxis): String {
        return value.toInt().toString()
    }
}
