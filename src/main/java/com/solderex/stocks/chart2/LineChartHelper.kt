/*
 * Styles a LineChart for a stock price series and colours the line and its fill by whether the
 * price went up, went down or stayed flat. The constructor calls configureChart once to set up
 * axes, text, gestures and the marker. Each setChartData call then builds a filled line data set
 * from ChartData, picks the trend style from the computed change, sets the timestamp description
 * and refreshes the left axis formatter and limit lines. initStyles only sets up the marker again
 * when highlighting is on.
 */
package com.solderex.stocks.chart2

import android.graphics.Color
import android.os.Build
import com.github.mikephil.charting.charts.LineChart
import com.solderex.stocks.R
import com.solderex.stocks.chart.PrecisionValueFormatter
import com.solderex.stocks.kotlin.color
import com.solderex.stocks.kotlin.drawable
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.chart.ChartData
import com.solderex.stocks.model.chart.ChartRange
import com.solderex.stocks.model.preferences.Theme
import com.solderex.stocks.util.ColorUtils
import com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.INSIDE_CHART
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.XAxisValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

open class LineChartHelper(
        private val chart: LineChart,
        theme: Theme,
        private val showChange: Boolean = false,
        private val showDayLabels: Boolean = true,
        private val scaleEnabled: Boolean = false,
        private val highlightEnabled: Boolean = false,
        private val labelCount: Int = 6
) : ChartStyler(chart.context, theme) {

    /**
     * The flat-trend fill colour for older devices depends on the theme: the accent on dark, light
     * blue otherwise.
     */
    private val lineColor = color(chart.context, if (theme == Theme.DARK)
        R.color.darkColorAccent else R.color.chart_blue_light)


    /**
     * Alpha 64 out of 255 gives about a quarter-opaque fill, used only where a gradient drawable
     * cannot be set.
     */
    private val fillAlphaFlat = 64
    private val fillAlphaUp = 64
    private val fillAlphaDown = 64

    /**
     * Gradient fills chosen by trend; only the flat one depends on the theme.
     */
    private val gradientFlat = drawable(chart.context, if (theme == Theme.DARK)
        R.drawable.dark_chart_bg_gradient else R.drawable.chart_bg_gradient)

    private val gradientUp = drawable(chart.context, R.drawable.chart_bg_gradient_price_up)
    private val gradientDown = drawable(chart.context, R.drawable.chart_bg_gradient_price_down)

    init {
        configureChart()
    }

    /**
     * Runs once from init; the left axis grid colour is taken from its current value, so each run
     * lowers the alpha again.
     */
    private fun configureChart() = chart.run {
        setExtraBottomOffset(4f)
        setHighlightPerTapEnabled(highlightEnabled)
        setHighlightPerDragEnabled(highlightEnabled)
        setDoubleTapToZoomEnabled(scaleEnabled)
        setScaleEnabled(scaleEnabled)
        axisRight.setEnabled(false)

        legend.setEnabled(false)

        setDescription("")
        setDescriptionTextSize(labelTextSize)
        setDescriptionColor(secondaryTextColor)

        if (theme == Theme.DARK)
            setGridBackgroundColor(Color.TRANSPARENT)

        if (highlightEnabled) {
            setupMarkerView(this)
        }

        setGridBackgroundColor(Color.TRANSPARENT)

        xAxis.run {
            setPosition(BOTTOM)
            setTextSize(this@LineChartHelper.textSize)
            setTextColor(primaryTextColor)
            setDrawGridLines(false)
            setDrawAxisLine(false)
            // Blanks the first x label so it does not collide with the left axis labels drawn
            // inside the chart.
            setValueFormatter(HideZeroLabelFormatter)
        }

        axisLeft.run {
            setLabelPosition(INSIDE_CHART)
            setTextSize(this@LineChartHelper.textSize)
            setTextColor(primaryTextColor)
            // Asks for labelCount y labels without forcing the exact count, so the chart may round
            // to neat steps.
            setLabelCount(labelCount, false)
            setDrawAxisLine(false)
            // Keeps the axis grid colour but sets its alpha to 0.3, so grid lines stay faint
            // behind the filled line.
            setGridColor(ColorUtils.withAlpha(getGridColor(), 0.3f))
            setXOffset(16f)
        }

        data = LineData()

        setDescriptionTypeface(regularTypeface)

        xAxis.run {
            setTypeface(regularTypeface)
        }

        axisLeft.run {
            setTypeface(regularTypeface)
        }
    }

    /**
     * Replaces the chart data with a single filled line without circles or value labels, styles it
     * by trend, then refreshes the axis and redraws.
     */
    open fun setChartData(chartData: ChartData, stock: Stock) {
        val data = chartData.entries

        val dataSet = LineDataSet(data, "").apply {
            setDrawFilled(true)
            setDrawCircleHole(false)
            setDrawCircles(false)
            setDrawValues(false)
            setLineWidth(2f)
            setHighLightColor(color(context, R.color.chart_blue_light))
        }

        // The sign of the change picks the up, down or flat style in applyTrendStyle.
        val change = calculateChange(chartData, stock, showChange).value
        applyTrendStyle(dataSet, change)

        // xVals give the x labels that HideZeroLabelFormatter then filters by index.
        val d = LineData(chartData.xVals, dataSet)
        chart.data = d

        // The quote time is in seconds and is multiplied by 1000 to get milliseconds, so
        // 1,700,000,000 becomes 1,700,000,000,000; with no quote or time it falls back to the
        // chart data's last time.
        chart.setDescription(formatTimestamp(stock.quote?.regularMarketTime?.let { it * 1000 }
                ?: chartData.lastTimeInMillis))

        // The axis maximum and limit lines are cleared on each call, so limit lines from earlier
        // data do not pile up before new ones may be added below.
        chart.axisLeft.run {
            setValueFormatter(PrecisionValueFormatter(dataSet))
            resetAxisMaxValue()
            removeAllLimitLines()
        }

        // Because && binds tighter than ||, showDayLabels only gates DAY_1; DAY_1_FUTURE and
        // DAY_1_B get limit lines whatever its value.
        if (showDayLabels && chartData.chartRange == ChartRange.DAY_1
                || chartData.chartRange == ChartRange.DAY_1_FUTURE
                || chartData.chartRange == ChartRange.DAY_1_B) {
            addPriceLimitLines(chartData, stock, chart.axisLeft)
        }

        chart.notifyDataSetChanged()
        chart.invalidate()
    }

    /**
     * Sets up the marker again on request, for example after the chart's styling has been reset.
     */
    fun initStyles() {
        if (highlightEnabled) {
            setupMarkerView(chart)
        }
    }

    /**
     * A positive change gives the up style, a negative one the down style, and zero or NaN the
     * flat style, since comparisons with NaN are false; from API 18 the fill is a gradient
     * drawable, and on older versions it is a solid colour with alpha 64.
     */
    private fun applyTrendStyle(dataSet: LineDataSet, change: Double) {
        when {
            change > 0.0 -> {
                dataSet.setColor(priceUpColor)
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 -> {
                        dataSet.setFillDrawable(gradientUp)
                    }
                    else -> {
                        dataSet.setFillColor(priceUpColor)
                        dataSet.setFillAlpha(fillAlphaUp)
                    }
                }
            }
            change < 0.0 -> {
                dataSet.setColor(priceDownColor)
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 -> {
                        dataSet.setFillDrawable(gradientDown)
                    }
                    else -> {
                        dataSet.setFillColor(priceDownColor)
                        dataSet.setFillAlpha(fillAlphaDown)
                    }
                }
            }
            else -> {
                dataSet.setColor(accentColor)
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 -> {
                        dataSet.setFillDrawable(gradientFlat)
                    }
                    else -> {
                        dataSet.setFillColor(lineColor)
                        dataSet.setFillAlpha(fillAlphaFlat)
                    }
                }
            }
        }
    }

    /**
     * Returns an empty label for index 0 and keeps every other label, so ["9:30", "10:00"] shows
     * as "" and "10:00".
     */
    private object HideZeroLabelFormatter: XAxisValueFormatter {
        override fun getXValue(value: String?, index: Int, viewPortHandler: ViewPortHandler?): String? {
            return when (index) {
                0 -> ""
                else -> value
            }
        }
    }
}
