package com.solderex.stocks.chart2

import android.graphics.Color
import android.view.View
import com.github.mikephil.charting.charts.BarChart
import com.solderex.stocks.R
import com.solderex.stocks.chart.BarMarkerView
import com.solderex.stocks.extensions.color
import com.solderex.stocks.model.preferences.Theme
import c.a.a.a.b.f_2.a_2.BOTTOM
import c.a.a.a.c.a_2
import c.a.a.a.c.b_2
import c.a.a.a.c.l_2
import c.a.a.a.d.f_2
import c.a.a.a.i.h_2

class BarChartHelper(
        private val chart: BarChart,
        theme: Theme,
        private val startAtZero: Boolean = true,
        private val drawValues: Boolean = true,
        val showZeroValues: Boolean = true,
        private val fixedColors: Boolean = false,
        private val showMarker: Boolean = false
) : ChartStyler(chart.context, theme) {

    private val barColors: List<Int>

    init {
        val textSizePx = chart.context.resources.getDimension(R.dimen.secondary_text_small_size)
        // The dimension comes back in pixels; dividing by density turns it back into
        // density-independent units, e.g. 24 px at density 2.0 gives 12.
        val textSizeSp = textSizePx / chart.context.resources.displayMetrics.density
        setTextSize(textSizeSp)
        configureChart()

        // Exactly two colours. When fixedColors is false, data set i takes barColors[i], so at
        // most two data sets can be passed.
        barColors = listOf(R.color.chart_item_green_dark, R.color.chart_item_green)
                .map { color(context, it) }
    }

    private fun configureChart() {
        with(chart) {
            setExtraBottomOffset(6f)
            setHighlightPerTapEnabled(showMarker)
            setHighlightPerDragEnabled(false)
            setDoubleTapToZoomEnabled(false)
            setScaleEnabled(false)

            axisRight.a(false)
            axisLeft.a(false)
            xAxis.a(true)

            if (showMarker) {
                setMarkerView(BarMarkerView(context))
            }

            if (startAtZero) {
                axisLeft.d(0f)
            }

            with(legend) {
                a(false)
            }

            setDescription("")
            setDescriptionTextSize(labelTextSize)
            setDescriptionColor(secondaryTextColor)

            setGridBackgroundColor(Color.TRANSPARENT)

            with(xAxis) {
                a(BOTTOM)
                a(textSize)
                a(primaryTextColor)
                c(Color.TRANSPARENT)
                c(false)
                b(false)
                c(8f)
            }

            // Starts with an empty instance; setChartData replaces it.
            data = a_2()

            with(xAxis) {
                a(regularTypeface)
            }
        }
    }

    fun setChartData(chartData: BarChartData) {
        val barDataSets = chartData.barDataSets
        for ((i, bs) in barDataSets.withIndex()) {
            bs.a(drawValues)
            if (!fixedColors) {
                bs.i(barColors[i])
                bs.j(barColors[i])
            }
            bs.a(regularTypeface)
            bs.a(textSize)
            bs.b(20f)
            bs.a(object : f_2 {
                override fun a(value: Float, entry: l_2?, dataSetIndex: Int, viewPortHandler: h_2?): String {
                    // With showZeroValues false the entry must be non-null. Otherwise a null entry
                    // gives an empty label.
                    if (!showZeroValues && entry!!.e() == 0f)
                        return ""
                    // The value argument is not used. The text comes from the entry, and is empty
                    // when the entry or its d() is null.
                    return entry?.d()?.toString() ?: ""
                }
            })
        }

        chart.data = a_2(chartData.xVals, chartData.barDataSets).apply {
            a(30f)
        }

        chart.k()
        chart.invalidate()

        // Runs after each data change, so a marker from earlier data is not left showing.
        clearHighlight()
    }

    fun clearHighlight() {
        // configureChart sets a marker view only when showMarker is true, so this can be null.
        chart.markerView?.visibility = View.GONE
        chart.a(-1, -1, false)
    }

    class BarChartData(
            val barDataSets: List<b_2>,
            val xVals: List<String>
    )

}
