package com.solderex.stocks.chart2

import android.graphics.Color
import c.a.a.a.b.f_2
import c.a.a.a.b.g_2
import com.github.mikephil.charting.charts.BarChart
import com.solderex.stocks.R
import com.solderex.stocks.util.color
import com.solderex.stocks.model.preferences.Theme

/**
 * Styles a BarChart with a bottom x axis and an outside left axis that shows integer labels.
 * Styling runs once, at construction.
 */
class BarChartRenderer(
    private val chart: BarChart,
    theme: Theme
) : ChartStyler(chart.context, theme) {

    /**
     * Resolved once into colour ints, in this order from red to dark green.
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
        // getDimension returns pixels, so dividing by density gives dp units. Example: 24px at
        // density 2.0 becomes 12.
        textSize = context.resources.getDimension(R.dimen.secondary_text_small_size) / context.resources.displayMetrics.density
        initStyles()
    }

    private fun initStyles() {
        with(chart) {
            setExtraBottomOffset(6f)
            setHighlightPerTapEnabled(false)
            setHighlightPerDragEnabled(false)
            setDoubleTapToZoomEnabled(false)
            setScaleEnabled(false)
            axisRight.a(false)
            axisLeft.a(true)
            xAxis.a(true)
            setDrawValueAboveBar(false)
            legend.a(false)
            setDescription("")
            setDescriptionTextSize(labelTextSize)
            setDescriptionColor(secondaryTextColor)
            setGridBackgroundColor(Color.TRANSPARENT)

            xAxis.apply {
                a(f_2.a_2.BOTTOM)
                a(textSize)
                a(primaryTextColor)
                c(0)
                c(false)
                b(false)
                c(8f)
            }

            axisLeft.apply {
                a(textSize)
                a(g_2.b_2.OUTSIDE_CHART)
                r()
                a(primaryTextColor)
                d(0f)
                b(false)
                c(false)
                a(AxisIntFormatter)
            }

            data = c.a.a.a.c.a_2()

            xAxis.a(regularTypeface)
            axisLeft.a(regularTypeface)
        }
    }

    /**
     * Replaces the chart data with one bar set. The colours and BarLabelFormatter are set after
     * the data is attached, and then the chart is refreshed.
     */
    fun setupMarkerView(chartData: BarChartData) {
        val barDataSet = c.a.a.a.c.b_2(chartData.yVals, "")
        barDataSet.run {
            a(true)
            j(Color.WHITE)
            a(regularTypeface)
            a(textSize)
            b(25f)
        }

        chart.data = c.a.a.a.c.a_2(chartData.xVals, barDataSet)

        barDataSet.a(barColors)
        barDataSet.a(BarLabelFormatter)
        chart.k()
        chart.invalidate()
    }


    /**
     * Pairs the bar entries with the x-axis label strings.
     */
    class BarChartData(
        val yVals: List<c.a.a.a.c.c_2>,
        val xVals: List<String>
    )
}
