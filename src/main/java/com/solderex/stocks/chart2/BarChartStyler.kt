/*
 * Configures an MPAndroidChart bar chart once at construction, then redraws it from ChartData on
 * each update call. The constructor flags decide which axes show and whether bars are colored by
 * price direction, while touch highlight and zoom are always off. The ChartStyler base constructor
 * runs before this class's init block, so the text colors, sizes and typefaces read here are
 * already set. Each update builds a fresh data set, picks one bar color from calculateChange, and
 * replaces the chart data and the left-axis formatter before redrawing.
 */
package com.solderex.stocks.chart2

import android.graphics.Color
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.formatter.XAxisValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import com.solderex.stocks.chart.PrecisionValueFormatter
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.chart.ChartData
import com.solderex.stocks.model.preferences.Theme
import com.solderex.stocks.util.ColorUtils

class BarChartStyler(
    private val chart: BarChart,
    theme: Theme,
    private val leftAxisEnabled: Boolean = true,
    private val xAxisEnabled: Boolean = true,
    private val showChange: Boolean = false
) : ChartStyler(chart.context, theme) {
    init {
        initStyles()
    }

    /**
     * Called only from init. The right axis and legend are always off, and the left axis minimum
     * is pinned at 0 so bars grow from zero while the maximum autoscales.
     */
    private fun initStyles() {
        chart.extraBottomOffset = 16f
        chart.isHighlightPerTapEnabled = false
        chart.isHighlightPerDragEnabled = false
        chart.isDoubleTapToZoomEnabled = false
        chart.isScaleEnabled = false

        val axisRight = chart.axisRight
        axisRight.isEnabled = false

        val axisLeft = chart.axisLeft
        axisLeft.isEnabled = leftAxisEnabled

        val xAxis = chart.xAxis
        xAxis.isEnabled = xAxisEnabled

        val legend = chart.legend
        legend.isEnabled = false

        chart.setDescription("")
        chart.setDescriptionTextSize(labelTextSize)
        chart.setDescriptionColor(secondaryTextColor)
        chart.setGridBackgroundColor(Color.TRANSPARENT)

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = textSize
        xAxis.textColor = primaryTextColor
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.yOffset = 8f
        xAxis.valueFormatter = ZeroBlankFormatter

        axisLeft.textSize = textSize
        axisLeft.labelPosition = YAxis.YAxisLabelPosition.INSIDE_CHART
        axisLeft.axisMinValue = 0f
        axisLeft.resetAxisMaxValue()
        axisLeft.textColor = primaryTextColor
        axisLeft.setDrawAxisLine(false)
        axisLeft.setLabelCount(4, false)
        axisLeft.gridColor = ColorUtils.withAlpha(axisLeft.gridColor, 0.3f)
        axisLeft.xOffset = 16f

        chart.data = BarData()

        xAxis.typeface = regularTypeface
        axisLeft.typeface = regularTypeface
    }

    fun update(chartData: ChartData, stock: Stock) {
        val dataSet = BarDataSet(chartData.barEntries, "")
        dataSet.setDrawValues(false)
        // With showChange false this is always Change(0.0, 0.0), so every bar gets accentColor.
        val change = calculateChange(chartData, stock, showChange)
        setBarColor(dataSet, change.value)

        // Prefers the bar-specific x labels and falls back to the shared xVals when they are null.
        val data = BarData(chartData.xBarChartVals ?: chartData.xVals, dataSet)
        chart.data = data

        val yAxis = chart.axisLeft
        // Rebuilt on each update because the formatter is constructed from the new data set.
        yAxis.valueFormatter = PrecisionValueFormatter(dataSet)
        // notifyDataSetChanged recomputes the axis ranges from the new data before invalidate
        // redraws.
        chart.notifyDataSetChanged()
        chart.invalidate()
    }

    /**
     * Sets one color for the whole data set: a change of +1.5 gives priceUpColor, -0.2 gives
     * priceDownColor, and exactly 0.0 gives accentColor.
     */
    private fun setBarColor(dataSet: BarDataSet, value: Double) {
        when {
            value > 0 -> dataSet.color = priceUpColor
            value < 0 -> dataSet.color = priceDownColor
            else -> dataSet.color = accentColor
        }
    }

    // Leaves the first x-axis label blank
    private object ZeroBlankFormatter : XAxisValueFormatter {
        override fun getXValue(original: String, index: Int, viewPortHandler: ViewPortHandler): String {
            return if (index == 0) "" else original
        }
    }
}
