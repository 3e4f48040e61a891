/*
 * Holds the theme-dependent colors, text sizes and fonts that the bar and candle stylers apply,
 * plus helpers they share: the selection marker, one-day price limit lines, timestamp text and the
 * price change between the first and last points. Property initializers and the init block run in
 * declaration order inside this constructor, so every protected value is set before a subclass's
 * own init block reads it. The marker helpers form a small loop. ChartSelectionListener shows and
 * positions the marker when a value is selected. MarkerHideAction hides it and clears the
 * highlight, either when the marker is tapped or when the selection is cleared.
 */
package com.solderex.stocks.chart2

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.chart.CandleMarkerView
import com.solderex.stocks.kotlin.color
import com.solderex.stocks.model.Change
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.chart.ChartData
import com.solderex.stocks.model.chart.ChartRange
import com.solderex.stocks.model.preferences.Theme
import com.solderex.stocks.util.ColorUtils
import com.solderex.stocks.util.PriceFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class ChartStyler(
    val context: Context,
    val theme: Theme
) {
    protected var regularTypeface: Typeface? = null
    protected var mediumTypeface: Typeface? = null

    /**
     * These stay 0 only until initStyles runs inside this constructor.
     */
    protected var primaryTextColor: Int = 0
    protected var secondaryTextColor: Int = 0
    protected open val accentColor =
        context.color(if (theme == Theme.DARK) R.color.darkColorAccent else R.color.colorPrimary)
    protected val priceUpColor = context.color(R.color.chart_price_up)
    protected val priceDownColor = context.color(R.color.chart_price_down)

    protected var textSize = 12f
    protected var markerTextSize = 13f
    protected var labelTextSize = 11f

    init {
        initStyles()
    }

    /**
     * Text uses white in the dark theme and black otherwise, at 60% alpha for primary text and 40%
     * for secondary text.
     */
    private fun initStyles() {
        primaryTextColor = if (theme == Theme.DARK) {
            ColorUtils.withAlpha(ContextCompat.getColor(context, android.R.color.white), 0.6f)
        } else {
            ColorUtils.withAlpha(ContextCompat.getColor(context, android.R.color.black), 0.6f)
        }
        secondaryTextColor = if (theme == Theme.DARK) {
            ColorUtils.withAlpha(ContextCompat.getColor(context, android.R.color.white), 0.4f)
        } else {
            ColorUtils.withAlpha(ContextCompat.getColor(context, android.R.color.black), 0.4f)
        }

        regularTypeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        mediumTypeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
    }

    /**
     * Looks the marker up by ViewIds.chartMarkerView in the chart's root view, so the marker must
     * live in the same view hierarchy. Every call hides the marker and clears the highlight.
     * Listeners are attached only when the chart is visible.
     */
    protected fun setupMarkerView(chart: BarLineChartBase<*>) {
        val rootView = chart.rootView
        val markerView = rootView.findViewById<View>(ViewIds.chartMarkerView)
        val hideAction = MarkerHideAction(markerView, chart)

        hideAction.hide()
        if (chart.visibility != View.VISIBLE) return

        markerView.setOnClickListener(MarkerClickListener(hideAction))
        chart.setOnChartValueSelectedListener(ChartSelectionListener(markerView, chart, hideAction))
    }

    protected fun addPriceLimitLines(chartData: ChartData, stock: Stock, yAxis: YAxis) {
        val highValueRaw = stock.quote?.regularMarketDayHigh
        val highText = if (highValueRaw == null) {
            context.getString(R.string.chart_high)
        } else {
            "${context.getString(R.string.chart_marker_high)} " +
                    PriceFormatter.formatPrice(highValueRaw, true, false)
        }
        // The line sits at chartData.highClose while its label shows the quote's day high, so the
        // two numbers can differ.
        val highValue = LimitLine(chartData.highClose, highText)
        highValue.lineColor = ColorUtils.withAlpha(priceUpColor, 0.4f)
        highValue.lineWidth = 1.5f
        // Draws 10-unit dashes with 10-unit gaps and no phase, the same pattern used for all three
        // lines.
        highValue.enableDashedLine(10f, 10f, 0f)
        highValue.textColor = priceUpColor
        highValue.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        highValue.textSize = markerTextSize
        highValue.xOffset = 4f

        val lowValueRaw = stock.quote?.regularMarketDayLow
        val lowText = if (lowValueRaw == null) {
            context.getString(R.string.chart_low)
        } else {
            "${context.getString(R.string.chart_marker_low)} " +
                    PriceFormatter.formatPrice(lowValueRaw, true, false)
        }
        val lowValue = LimitLine(chartData.lowClose, lowText)
        lowValue.lineColor = ColorUtils.withAlpha(priceDownColor, 0.4f)
        lowValue.lineWidth = 1.5f
        lowValue.enableDashedLine(10f, 10f, 0f)
        lowValue.textColor = priceDownColor
        lowValue.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        lowValue.textSize = markerTextSize
        lowValue.xOffset = 4f

        // High and low lines would overlap when the range is flat
        if (chartData.lowClose != chartData.highClose) {
            yAxis.addLimitLine(highValue)
            yAxis.addLimitLine(lowValue)
        }

        // Drawn only when the quote has a previous close, and it is added even when high equals
        // low.
        val previousValueRaw = stock.quote?.regularMarketPreviousClose
        if (previousValueRaw != null) {
            val previousText = "${context.getString(R.string.chart_marker_previous_close)} " +
                    PriceFormatter.formatPrice(previousValueRaw, true, false)
            val previousValue = LimitLine(previousValueRaw.toFloat(), previousText)
            previousValue.lineColor = ColorUtils.withAlpha(accentColor, 0.9f)
            previousValue.lineWidth = 1.5f
            previousValue.enableDashedLine(10f, 10f, 0f)
            previousValue.textColor = accentColor
            previousValue.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            previousValue.textSize = markerTextSize
            previousValue.xOffset = 4f
            yAxis.addLimitLine(previousValue)
        }
    }

    /**
     * Locale.ENGLISH fixes the month names, and the time zone is the device default, which the z
     * pattern prints. A new SimpleDateFormat is made on each call, so no formatter instance is
     * shared.
     */
    protected fun formatTimestamp(timestamp: Long): String {
        return SimpleDateFormat("MMM dd, HH:mm z", Locale.ENGLISH)
            .format(Date(timestamp))
    }

    protected class MarkerClickListener(private val action: MarkerHideAction) : View.OnClickListener {
        override fun onClick(view: View?) {
            action.hide()
        }
    }

    protected class MarkerHideAction(
        private val markerView: View,
        private val chart: BarLineChartBase<*>
    ) : () -> Unit {
        /**
         * Implementing () -> Unit lets this be passed wherever a plain callback is expected, and
         * invoking it just hides the marker.
         */
        override fun invoke() = hide()

        fun hide() {
            markerView.visibility = View.GONE
            // Indexes of -1 clear the highlight, and false keeps the selection listener from being
            // called for it.
            chart.highlightValue(-1, -1, false)
        }
    }

    protected class ChartSelectionListener(
        private val markerView: View,
        private val chart: BarLineChartBase<*>,
        private val hideAction: MarkerHideAction
    ) : OnChartValueSelectedListener {
        override fun onValueSelected(e: Entry?, dataSetIndex: Int, h: Highlight?) {
            e?.let {
                CandleMarkerView.bind(markerView, it)
                markerView.visibility = View.VISIBLE

                // Keep the marker on the opposite half of the chart from the selected entry
                val layoutParams = markerView.layoutParams as FrameLayout.LayoutParams
                // The cast requires the marker's parent to be a FrameLayout. With xValCount 100,
                // index 70 is past 50, so the marker goes to START; index 50 is not past 50, so it
                // goes to END.
                layoutParams.gravity = if (it.xIndex > chart.xValCount / 2) {
                    Gravity.START
                } else {
                    Gravity.END
                }
            }
        }

        /**
         * Clearing the selection hides the marker through the same action that tapping it uses.
         */
        override fun onNothingSelected() {
            hideAction.hide()
        }
    }

    fun calculateChange(chartData: ChartData, stock: Stock, showChange: Boolean): Change {
        if (!showChange) return Change(0.0, 0.0)

        return when (chartData.chartRange) {
            // One-day ranges take the change straight from the quote, using 0.0 for any missing
            // value.
            ChartRange.DAY_1,
            ChartRange.DAY_1_B,
            ChartRange.DAY_1_FUTURE -> {
                Change(
                    value = stock.quote?.regularMarketChange ?: 0.0,
                    percent = stock.quote?.regularMarketChangePercent ?: 0.0
                )
            }
            ChartRange.DAY_5_B,
            ChartRange.MONTH_1_B,
            ChartRange.MONTH_6_B,
            ChartRange.YEAR_1_B,
            ChartRange.YEAR_5_B -> {
                // Needs non-empty entries, since first() and last() throw on an empty list. Values
                // of 50 then 55 give a change of 5.0 and a percent of 5 / 50 * 100 = 10.0.
                val last = chartData.entries.last().`val`.toDouble()
                val first = chartData.entries.first().`val`.toDouble()

                // A zero at either end returns no change, which also avoids dividing by a zero
                // first value.
                if (last == 0.0 || first == 0.0) return Change(0.0, 0.0)

                val change = last - first
                val changePercent = change / first * 100

                Change(change, changePercent)
            }
            else -> {
                // Measures from the first candle's open to the last candle's close, so it includes
                // movement within the first candle. candleEntries must be non-empty.
                val last = chartData.candleEntries.last().close.toDouble()
                val first = chartData.candleEntries.first().open.toDouble()

                if (last == 0.0 || first == 0.0) return Change(0.0, 0.0)

                val change = last - first
                val changePercent = change / first * 100

                Change(change, changePercent)
            }
        }
    }
}
