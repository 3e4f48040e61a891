/*
 * Drives a PieChart of portfolio items, with one slice for each ChartItemData, and shows the
 * selected item's symbol and percentage as centre text. setItems keeps the item list, builds the
 * entries and short labels, sets the data and then highlights the first item before animating. The
 * item list is shared state: highlightItem, whether reached from setItems or from the tap
 * listener, looks up the slice index by stock id in that list. Two PercentValueFormatter instances
 * format the slice labels and the centre text with different minimum thresholds.
 */
package com.solderex.stocks.chart2

import android.graphics.Color
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.solderex.stocks.R
import com.solderex.stocks.model.preferences.Theme
import com.solderex.stocks.ui.shares_chart.model.ChartItemData
import com.solderex.stocks.util.TextEllipsizer
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.absoluteValue
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ViewPortHandler

class PieChartHelper(
        private val pieChart: PieChart,
        theme : Theme
): ChartStyler(pieChart.context, theme) {
    /**
     * Sizes come from integer resources and are passed to the chart unchanged.
     */
    private val centerTextSize = context.resources.getInteger(R.integer.shares_chart_center_text_size).toFloat()
    private val valueTextSize = context.resources.getInteger(R.integer.shares_chart_value_text_size).toFloat()

    /**
     * Slice labels below 5 percent are left blank so small slices stay uncluttered, while the
     * centre text uses threshold 0 and so shows any non-negative percentage.
     */
    private val percentFormatter = PercentValueFormatter(5)
    private val valueFormatter = PercentValueFormatter(0)

    /**
     * Kept so highlightItem can map an item to its slice index.
     */
    private var items: List<ChartItemData> = arrayListOf()

    init {
        configureChart()
    }

    companion object {
        /**
         * Eight slice colours; the chart reuses them in a cycle when there are more than eight
         * slices.
         */
        val colors = listOf(Color.parseColor("#4CAF50"), Color.parseColor("#FFEB3B"),
                Color.parseColor("#FF9800"), Color.parseColor("#2196F3"), Color.parseColor("#F44336"),
                Color.parseColor("#9C27B0"), Color.parseColor("#795548"), Color.parseColor("#9E9E9E"))
    }

    /**
     * Animates both axes over 950 ms with ease-out and spins the pie from 0 to 270 degrees over
     * the same time.
     */
    private fun animateChart() {
        val e = Easing.EasingOption.EaseOutQuad
        pieChart.animateXY(950, 950, e, e)
        pieChart.spin(950, 0f, 270f, Easing.EasingOption.EaseOutQuad)
    }

    private fun configureChart() = with(pieChart) {
        setHighlightPerTapEnabled(true)

        legend.setEnabled(false)

        setDescription("")
        setNoDataText("")
        setDrawCenterText(true)
        setCenterTextSize(this@PieChartHelper.centerTextSize)
        setCenterTextTypeface(mediumTypeface)
        // With percent values on, formatters receive each slice's share of the total rather than
        // its raw value.
        setUsePercentValues(true)

        // A tap on a slice updates the centre text and highlight through highlightItem.
        setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(entry: Entry?, dataSetIndex: Int, highlight: Highlight?) {
                // Needs a non-null entry whose data is a ChartItemData, since casting null to the
                // non-null type throws. Entries built in setItems carry their item.
                highlightItem(entry?.data as ChartItemData)
            }

            override fun onNothingSelected() {

            }
        })

        // Starts with empty data and blank no-data text, so nothing is drawn before setItems runs.
        data = PieData(listOf(), PieDataSet(listOf(), ""))
    }

    /**
     * The list index of each item becomes its slice's x index, which highlightItem relies on.
     */
    fun setItems(items: List<ChartItemData>) {
        this.items = items
        var entries = arrayListOf<Entry>()
        var xVals = arrayListOf<String>()

        for ((i, item) in this.items.withIndex()) {
            // Uses the absolute value, so a negative item still gets a positive slice size; the
            // item is attached to its entry for the tap listener.
            entries.add(Entry(item.value.toFloat().absoluteValue, i, item))
            // The label is the symbol cut to 7 characters, and only for items that have a display
            // name and more than 5 percent; any other case, or a null result, gives an empty
            // label.
            xVals.add(if (item.stock.displayName != null) {
                (if (item.valuePercent > 5) TextEllipsizer.ellipsize(item.stock.symbol, 7) else "") ?: ""
            } else "")
        }

        val dataSet = PieDataSet(entries, "").apply {
            setDrawValues(false)
            setColors(colors)
            setValueTextSize(valueTextSize)
            setDrawValues(true)
            setValueFormatter(percentFormatter)
            setSliceSpace(10f)
        }

        pieChart.data = PieData(xVals, dataSet).apply {
            setValueTypeface(regularTypeface)
        }

        pieChart.notifyDataSetChanged()
        pieChart.invalidate()

        // An empty list gives null here, so the centre shows "0 %" and nothing is highlighted.
        highlightItem(items.getOrNull(0))
        animateChart()
    }

    /**
     * Sets the centre text from the item, or to "0 %" for null, and highlights the matching slice.
     */
    fun highlightItem(item: ChartItemData?) {
        if (item != null) {
            pieChart.setCenterText(TextEllipsizer.ellipsize(item.stock.symbol, 7) +
                    "\n" +
                    valueFormatter.formatPercent(item.valuePercent.toFloat()))
            // Matching is by stock id, so an item equal to a listed one but not the same object is
            // still found; no match gives -1.
            val index = items.indexOfFirst { it.stock.id == item.stock.id }
            // Passing false skips the selection listener, which avoids a loop back into this
            // method; an index of -1 clears the highlight.
            pieChart.highlightValue(index, 0, false)
        } else {
            pieChart.setCenterText(valueFormatter.formatPercent(0f))

        }

        pieChart.notifyDataSetChanged()
    }

    /**
     * Formats percentages and returns an empty string for values below threshold.
     */
    class PercentValueFormatter(private val threshold: Int): ValueFormatter {
        /**
         * US symbols keep the output stable across locales: 1234.567 becomes "1,234.57", and whole
         * numbers drop the decimals.
         */
        private val formatter = DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.US))

        override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
            return formatPercent(value)
        }

        /**
         * With threshold 5, 4.9 gives "" and 12.5 gives "12.5 %"; with threshold 0, only negative
         * values are blank.
         */
        fun formatPercent(value: Float): String {
            return if (value >= threshold) {
                "${formatter.format(value)} %"
            } else ""
        }
    }
}
