/*
 * Draws a bare price line, with no axes, labels or touch, whose color and fill follow the sign of
 * the quote's regularMarketChange, plus a dashed line at the previous close. The constructor
 * applies fixed styling once through initStyles. Each setChartData call builds a fresh data set,
 * styles it with applyLineStyle, attaches it, then clears and rebuilds the previous-close limit
 * line against the left axis's current range before telling the chart its data changed. Positive
 * change uses up colors, negative uses down colors, and zero or a missing quote uses the secondary
 * text color. The class is open so setChartData can be overridden.
 */
package com.solderex.stocks.chart2

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.solderex.stocks.R
import com.solderex.stocks.kotlin.color
import com.solderex.stocks.kotlin.drawable
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.chart.ChartData
import com.solderex.stocks.model.preferences.Theme

open class LineChartRenderer(
    private val chart: LineChart,
    theme: Theme
) : ChartStyler(chart.context, theme) {

    /**
     * The neutral color, also used as accentColor below, so a zero change draws the line in the
     * secondary text color.
     */
    private val idleColor = color(context, R.color.secondaryText)
    /**
     * Alpha values out of 255, used only on the pre-JELLY_BEAN_MR2 branch where a flat fill color
     * replaces the gradient drawables; 64 gives about a quarter opacity.
     */
    private val idleFillAlpha = 64
    private val upFillAlpha = 64
    private val downFillAlpha = 64
    // secondary text color instead of the accent color
    override val accentColor = idleColor


    /**
     * Loaded once per renderer and reused as fill drawables on every setChartData call.
     */
    private val idleDrawable = drawable(context, R.drawable.chart_bg_gradient_price_idle)
    private val upDrawable = drawable(context, R.drawable.chart_bg_gradient_price_up)
    private val downDrawable = drawable(context, R.drawable.chart_bg_gradient_price_down)

    init {
        initStyles()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initStyles(): LineChartRenderer {
        with(chart) {
            // Zero offsets let the line and its fill span the whole view with no padding reserved
            // for labels.
            setViewPortOffsets(0f, 0f, 0f, 0f)
            setHighlightPerTapEnabled(false)
            setHighlightPerDragEnabled(false)
            setDoubleTapToZoomEnabled(false)
            setScaleEnabled(false)
            axisRight.setEnabled(false)
            axisLeft.setEnabled(false)
            legend.setEnabled(false)
            xAxis.setDrawLabels(false)
            setDescription("")
            // Touch is turned off entirely, on top of the highlight and zoom switches above.
            setTouchEnabled(false)
            setGridBackgroundColor(Color.TRANSPARENT)

            xAxis.apply {
                setDrawGridLines(false)
                setDrawAxisLine(false)
            }
            axisLeft.apply {
                setDrawAxisLine(false)
            }

            // An empty LineData keeps the chart drawable before the first setChartData.
            data = LineData()
        }

        // Returns itself for chaining; the init block ignores the result.
        return this
    }

    open fun setChartData(chartData: ChartData, stock: Stock) {
        val lineDataSet = LineDataSet(chartData.entries, "").apply {
            setDrawFilled(true)
            setDrawCircleHole(false)
            setDrawCircles(false)
            setDrawValues(false)
            setLineWidth(1.5f)
        }

        // A missing quote or change counts as 0.0, which selects the neutral style here and in
        // getPriceColorRes.
        val regularMarketChange = stock.quote?.regularMarketChange ?: 0.0
        lineDataSet.applyLineStyle(regularMarketChange)

        val data = LineData(chartData.xVals, lineDataSet)
        // The data is attached before the axis work because addPreviousCloseLine clamps against
        // axisMaxValue and axisMinValue as they stand at that point.
        chart.data = data

        val leftAxis = chart.axisLeft
        leftAxis.resetAxisMaxValue()
        // Clearing first keeps repeated calls from stacking one previous-close line per update.
        leftAxis.removeAllLimitLines()
        leftAxis.addPreviousCloseLine(stock)
        chart.notifyDataSetChanged()
    }

    private fun LineDataSet.applyLineStyle(regularMarketChange: Double) {
        when {
            regularMarketChange > 0f -> {
                setColor(priceUpColor)
                // Gradient fill drawables are used only from JELLY_BEAN_MR2 on; earlier versions
                // get a flat fill color at a set alpha.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    setFillDrawable(upDrawable)
                } else {
                    setFillColor(priceUpColor)
                    setFillAlpha(upFillAlpha)
                }
            }
            regularMarketChange < 0f -> {
                setColor(priceDownColor)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    setFillDrawable(downDrawable)
                } else {
                    setFillColor(priceDownColor)
                    setFillAlpha(downFillAlpha)
                }
            }
            else -> {
                setColor(accentColor)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    setFillDrawable(idleDrawable)
                } else {
                    setFillColor(idleColor)
                    setFillAlpha(idleFillAlpha)
                }
            }
        }
    }

    /**
     * Adds nothing when the quote or its previous close is null. Example: with axis range 90 to 110,
     * a close of 120 is drawn at 110 with width 2, and a close of 100 is drawn at 100 with width
     * 1.
     */
    private fun YAxis.addPreviousCloseLine(stock: Stock) {
        stock.quote?.regularMarketPreviousClose?.let {
            // a previous close outside the axis range is drawn thicker at the range's edge
            val closeLimit = when {
                it > axisMaxValue -> axisMaxValue
                it < axisMinValue -> axisMinValue
                else -> it.toFloat()
            }
            val width = if (it > axisMaxValue || it < axisMinValue) 2f else 1f
            val previousClosePrice = LimitLine(closeLimit).apply {
                // The dashed line takes the same sign-based color as the price line, resolved here
                // from a resource id.
                setLineColor(ContextCompat.getColor(context, getPriceColorRes(stock)))
                setLineWidth(width)
                // Dashes of 10 drawn and 10 skipped, starting at phase 0.
                enableDashedLine(10f, 10f, 0f)
            }
            addLimitLine(previousClosePrice)
        }
    }

    /**
     * Returns a color resource id, not a color; the caller resolves it with ContextCompat.
     * Positive change maps to price_up, negative to price_down, and zero or a missing quote to
     * secondaryText.
     */
    private fun getPriceColorRes(stock: Stock): Int {
        val priceChangeRts = stock.quote?.regularMarketChange ?: 0.0
        return when {
            priceChangeRts > 0f -> R.color.price_up
            priceChangeRts < 0f -> R.color.price_down
            else -> R.color.secondaryText
        }
    }
}
