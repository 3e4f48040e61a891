/*
 * Sets up an MPAndroidChart candlestick chart at construction and redraws it from ChartData and
 * the stock quote on each update. zoomEnabled governs pinch and double-tap zoom, and
 * highlightEnabled governs tap and drag selection plus the marker view wired by the base class.
 * The base ChartStyler constructor runs first, so the colors, sizes and typefaces read here are
 * already set. update replaces the data set, shows the quote time as the description, and for
 * one-day ranges redraws the high, low and previous-close limit lines.
 */
package com.solderex.stocks.chart2

import android.graphics.Color
import android.graphics.Paint
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.formatter.XAxisValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import androidx.core.content.ContextCompat
import com.solderex.stocks.R
import com.solderex.stocks.chart.PrecisionValueFormatter
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.chart.ChartData
import com.solderex.stocks.model.chart.ChartRange
import com.solderex.stocks.model.preferences.Theme
import com.solderex.stocks.util.ColorUtils

class CandleChartStyler(
    private val chart: CandleStickChart,
    theme: Theme,
    private val zoomEnabled: Boolean = false,
    private val highlightEnabled: Boolean = false,
) : ChartStyler(chart.context, theme) {

    init {
        configureChart()
    }

    /**
     * setupMarkerView returns before attaching listeners when the chart is not visible. Calling
     * this after the chart becomes visible can finish the marker setup that configureChart
     * skipped.
     */
    fun initStyles() {
        if (highlightEnabled) {
            setupMarkerView(chart)
        }
    }

    private fun configureChart() {
        chart.extraBottomOffset = 4f
        chart.isHighlightPerTapEnabled = highlightEnabled
        chart.isHighlightPerDragEnabled = highlightEnabled
        chart.isDoubleTapToZoomEnabled = zoomEnabled
        chart.isScaleEnabled = zoomEnabled

        val yAxisRight = chart.axisRight
        yAxisRight.isEnabled = false

        val legend = chart.legend
        legend.isEnabled = false

        chart.setDescription("")
        chart.setDescriptionTextSize(labelTextSize)
        chart.setDescriptionColor(secondaryTextColor)
        chart.setGridBackgroundColor(Color.TRANSPARENT)

        if (highlightEnabled) {
            setupMarkerView(chart)
        }

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = textSize
        xAxis.textColor = primaryTextColor
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.valueFormatter = ZeroBlankFormatter

        // Unlike the bar styler, no minimum is pinned here, so the price axis fits the candle
        // range instead of starting at zero.
        val yAxis = chart.axisLeft
        yAxis.labelPosition = YAxis.YAxisLabelPosition.INSIDE_CHART
        yAxis.textSize = textSize
        yAxis.resetAxisMaxValue()
        yAxis.textColor = primaryTextColor
        yAxis.setDrawAxisLine(false)
        yAxis.gridColor = ColorUtils.withAlpha(yAxis.gridColor, 0.3f)
        yAxis.xOffset = 16f

        chart.data = CandleData()

        chart.setDescriptionTypeface(regularTypeface)
        xAxis.typeface = regularTypeface
        yAxis.typeface = regularTypeface
    }

    fun update(chartData: ChartData, stock: Stock) {
        val dataset = CandleDataSet(chartData.candleEntries, "")
        dataset.axisDependency = YAxis.AxisDependency.LEFT
        dataset.shadowColor = Color.DKGRAY
        dataset.shadowWidth = 1f
        dataset.decreasingColor = ContextCompat.getColor(context, R.color.price_down)
        dataset.decreasingPaintStyle = Paint.Style.FILL
        dataset.increasingColor = ContextCompat.getColor(context, R.color.price_up)
        dataset.increasingPaintStyle = Paint.Style.FILL
        // The library uses neutralColor for candles whose open equals their close.
        dataset.neutralColor = ContextCompat.getColor(context, R.color.chart_blue_light)
        dataset.setDrawValues(false)

        // Overrides the DKGRAY shadow set above, so this must stay after that assignment.
        if (theme == Theme.DARK) {
            dataset.shadowColor = ContextCompat.getColor(context, R.color.darkChartCandleShadow)
        }

        val candleData = CandleData(chartData.xVals, dataset)
        chart.data = candleData
        // Quote time is in seconds
        val time = stock.quote?.regularMarketTime?.times(1000L) ?: chartData.lastTimeInMillis
        chart.setDescription(formatTimestamp(time))
        val yAxis = chart.axisLeft
        yAxis.valueFormatter = PrecisionValueFormatter(dataset)
        yAxis.resetAxisMaxValue()

        // Cleared on every update so limit lines from earlier calls, or from a non-day range,
        // don't pile up or linger.
        yAxis.removeAllLimitLines()
        // DAY_1_B is not in this check, so it gets no limit lines.
        if (chartData.chartRange == ChartRange.DAY_1 || chartData.chartRange == ChartRange.DAY_1_FUTURE) {
            addPriceLimitLines(chartData, stock, yAxis)
        }

        chart.notifyDataSetChanged()
        chart.invalidate()
    }

    // Leaves the first x-axis label blank
    private object ZeroBlankFormatter : XAxisValueFormatter {
        override fun getXValue(original: String, index: Int, viewPortHandler: ViewPortHandler): String {
            return if (index == 0) "" else original
        }
    }
}
