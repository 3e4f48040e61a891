/*
 * Styles a bar chart once when constructed and swaps its data on each setChartData call.
 * Construction derives a text size, then initStyles fixes interaction, axes and description,
 * taking colors, typefaces and label size from ChartStyler. setChartData turns a BarChartData into
 * one data set, colors the bars from a fixed palette, formats bar values with BarLabelFormatter
 * and makes the chart recompute and redraw. Y-axis labels go through AxisIntFormatter.
 */
package com.solderex.stocks.chart2

import android.graphics.Color
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.solderex.stocks.R
import com.solderex.stocks.kotlin.color
import com.solderex.stocks.model.preferences.Theme

class BarChartRenderer(
    private val chart: BarChart,
    theme: Theme
) : ChartStyler(chart.context, theme) {

    /**
     * Five resolved colors; setColors cycles through the list by entry index, so a sixth bar
     * repeats the first color.
     */
    private val barColors = listOf(
        R.color.chart_item_red,
        R.color.chart_item_orange,
        R.color.chart_item_yellow,
        R.color.chart_item_green,
        R.color.chart_item_green_dark
    ).map { color(context, it) }
        .toList()

    init {
        // Converts the pixel dimension back to dp because the chart's setTextSize takes dp; for
        // example 24 px at density 2 gives 12. It must run before initStyles, which reads textSize
        // for both axes.
        textSize = context.resources.getDimension(R.dimen.secondary_text_small_size) / context.resources.displayMetrics.density
        initStyles()
    }

    private fun initStyles() {
        with(chart) {
            setExtraBottomOffset(6f)
            // Highlighting, double-tap zoom and scaling are all off, so touches never change what
            // the chart shows.
            setHighlightPerTapEnabled(false)
            setHighlightPerDragEnabled(false)
            setDoubleTapToZoomEnabled(false)
            setScaleEnabled(false)
            axisRight.setEnabled(false)
            axisLeft.setEnabled(true)
            xAxis.setEnabled(true)
            setDrawValueAboveBar(false)
            legend.setEnabled(false)
            setDescription("")
            setDescriptionTextSize(labelTextSize)
            setDescriptionColor(secondaryTextColor)
            setGridBackgroundColor(Color.TRANSPARENT)

            xAxis.apply {
                setPosition(XAxis.XAxisPosition.BOTTOM)
                setTextSize(this@BarChartRenderer.textSize)
                setTextColor(primaryTextColor)
                setAxisLineColor(0)
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setYOffset(8f)
            }

            axisLeft.apply {
                setTextSize(this@BarChartRenderer.textSize)
                setLabelPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                // With no fixed maximum the top follows the data, while the minimum is pinned to 0
                // so every bar starts at the baseline.
                resetAxisMaxValue()
                setTextColor(primaryTextColor)
                setAxisMinValue(0f)
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setValueFormatter(AxisIntFormatter)
            }

            // An empty BarData keeps the chart drawable until setChartData supplies real entries.
            data = BarData()

            xAxis.setTypeface(regularTypeface)
            axisLeft.setTypeface(regularTypeface)
        }
    }

    fun setChartData(chartData: BarChartData) {
        // A new data set is built on every call, so its styling is applied here each time rather
        // than kept from an earlier call.
        val barDataSet = BarDataSet(chartData.yVals, "")
        barDataSet.run {
            setDrawValues(true)
            setValueTextColor(Color.WHITE)
            setValueTypeface(regularTypeface)
            setValueTextSize(textSize)
            setBarSpacePercent(25f)
        }

        // Replaces any earlier data outright, pairing the x labels with the entries.
        chart.data = BarData(chartData.xVals, barDataSet)

        // Colors and the formatter are set after the data is attached but before
        // notifyDataSetChanged, so the refresh picks them up.
        barDataSet.setColors(barColors)
        barDataSet.setValueFormatter(BarLabelFormatter)
        // notifyDataSetChanged recomputes ranges for the new entries; invalidate then schedules a
        // redraw.
        chart.notifyDataSetChanged()
        chart.invalidate()
    }


    /**
     * Holds the entries drawn as bars and the x-axis labels shown under them.
     */
    class BarChartData(
        val yVals: List<BarEntry>,
        val xVals: List<String>
    )
}
