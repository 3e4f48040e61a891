/*
 * Formats axis labels with as many decimals as the data set's y spread needs. The precision is
 * fixed once, at construction, from the set's min and max.
 */
package com.solderex.stocks.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.utils.Utils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs

class PrecisionValueFormatter<T : IDataSet<out Entry>>(chartData: T) : IAxisValueFormatter {

    private val maxValue = chartData.yMax
    private val minValue = chartData.yMin

    private val decimalFormat: DecimalFormat

    init {
        // With fewer than two entries there is no spread, so the larger absolute value sets the
        // precision.
        val yRangeValue = if (chartData.entryCount < 2)
            Math.max(abs(minValue), abs(maxValue))
        else
            abs(maxValue - minValue)

        val decimals = Utils.getDecimals(yRangeValue)

        val decimalBuffer = StringBuffer()
        // Builds the fraction part: 2 decimals give .00, and zero decimals give no point at all.
        for (i in 0 until decimals) {
            if (i == 0) {
                decimalBuffer.append(".")
            }
            decimalBuffer.append("0")
        }
        // US symbols keep comma grouping and a dot separator whatever the device locale.
        decimalFormat = DecimalFormat("###,###,###,##0$decimalBuffer", DecimalFormatSymbols.getInstance(Locale.US))
    }

    override fun getFormattedValue(value: Float, axis: AxisBase) = decimalFormat.format(value.toDouble())
}
