/*
 * Styles a BarChart once at construction and then fills it with grouped bar data sets on each
 * setChartData call. The constructor flags decide whether bars start at zero, show value labels,
 * hide zero labels, keep their own colours or show a marker on tap. Every setChartData call
 * replaces the chart data, redraws, and then clears any highlight or marker left from the earlier
 * data.
 */
package com.solderex.stocks.chart2

import android.graphics.Color
import android.view.View
import com.github.mikephil.charting.charts.BarChart
import com.solderex.stocks.R
import com.solderex.stocks.chart.BarMarkerView
import com.solderex.stocks.kotlin.color
import com.solderex.stocks.model.preferences.Theme
import com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

class BarChartHelper(
        private val chart: BarChart,
        theme: Theme,
        private val startAtZero: Boolean = true,
        private val drawValues: Boolean = true,
        val showZeroValues: Boolean = true,
        private val fixedColors: Boolean = false,
        private val showMarker: Boolean = false
) : ChartStyler(chart.context, theme) {

    /**
     * Two shades of green, filled in by index for each data set when fixedColors is false.
     */
    private val barColors: List<Int>

    init {
        // The dimension comes back in pixels and is divided by screen density, so 24 px at density
        // 2 gives 12; textSize must be set before configureChart, which reads it.
        val textSizePx = chart.context.resources.getDimension(R.dimen.secondary_text_small_size)
        val textSizeSp = textSizePx / chart.context.resources.displayMetrics.density
        textSize = textSizeSp
        configureChart()

        barColors = listOf(R.color.chart_item_green_dark, R.color.chart_item_green)
                .map { color(context, it) }
    }

    private fun configureChart() {
        with(chart) {
            setExtraBottomOffset(6f)
            // Taps select bars only when a marker exists to show the selection; dragging and
            // zooming are always off.
            setHighlightPerTapEnabled(showMarker)
            setHighlightPerDragEnabled(false)
            setDoubleTapToZoomEnabled(false)
            setScaleEnabled(false)

            axisRight.setEnabled(false)
            axisLeft.setEnabled(false)
            xAxis.setEnabled(true)

            if (showMarker) {
                setMarkerView(BarMarkerView(context))
            }

            if (startAtZero) {
                // Pins the lowest value of the hidden left axis to 0, so bar heights stay
                // proportional to their values.
                axisLeft.setAxisMinValue(0f)
            }

            with(legend) {
                setEnabled(false)
            }

            setDescription("")
            setDescriptionTextSize(labelTextSize)
            setDescriptionColor(secondaryTextColor)

            setGridBackgroundColor(Color.TRANSPARENT)

            with(xAxis) {
                setPosition(BOTTOM)
                setTextSize(this@BarChartHelper.textSize)
                setTextColor(primaryTextColor)
                setAxisLineColor(Color.TRANSPARENT)
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setYOffset(8f)
            }

            // Starts with empty data until setChartData supplies real data sets.
            data = BarData()

            with(xAxis) {
                setTypeface(regularTypeface)
            }
        }
    }

    fun setChartData(chartData: BarChartData) {
        val barDataSets = chartData.barDataSets
        // With fixedColors false, each data set's index is used to pick a colour from barColors,
        // which has two entries, so a third data set would throw.
        for ((i, bs) in barDataSets.withIndex()) {
            bs.setDrawValues(drawValues)
            if (!fixedColors) {
                bs.setColor(barColors[i])
                bs.setValueTextColor(barColors[i])
            }
            bs.setValueTypeface(regularTypeface)
            bs.setValueTextSize(textSize)
            bs.setBarSpacePercent(20f)
            // Each bar's label is the text of the data attached to its entry, not its numeric
            // value.
            bs.setValueFormatter(object : ValueFormatter {
                override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                    if (!showZeroValues && entry!!.`val` == 0f)
                        return ""
                    // The value argument is not used. The text comes from the entry, and is empty
                    // when the entry or its data is null.
                    return entry?.data?.toString() ?: ""
                }
            })
        }

        // The first list gives the x labels and the second the grouped data sets; group space 30
        // widens the gap between groups, and bar space 20 percent sets the gap within a bar's
        // slot.
        chart.data = BarData(chartData.xVals, chartData.barDataSets).apply {
            setGroupSpace(30f)
        }

        chart.notifyDataSetChanged()
        chart.invalidate()

        // Clears any highlight or marker that points at an index from the earlier data.
        clearHighlight()
    }

    fun clearHighlight() {
        // The marker is hidden first, and then an index of -1 clears the highlight without calling
        // the selection listener.
        chart.markerView?.visibility = View.GONE
        chart.highlightValue(-1, -1, false)
    }

    /**
     * Bundles the data sets with their x labels, since setChartData needs both together to build
     * BarData.
     */
    class BarChartData(
            val barDataSets: List<BarDataSet>,
            val xVals: List<String>
    )

}
