/*
 * Shows a stock's price history as a line or candle chart with a volume bar chart below, and lets
 * the user pick the period and chart type. onCreate injects dependencies and creates
 * ChartViewModel, which also observes the fragment lifecycle. onViewCreated first builds the chart
 * helpers and radio groups, then subscribes to the view model's LiveData, because those observers
 * call updateChart, which uses the helpers. Period clicks map the checked button to a ChartRange
 * for setChartRange, and type clicks call toggleChartType. The view model answers through loading,
 * empty, chartData and chartTypeEvent, which switch view visibilities.
 */
package com.solderex.stocks.ui.details.fragment.chart

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.chart2.BarChartStyler
import com.solderex.stocks.chart2.CandleChartStyler
import com.solderex.stocks.chart2.LineChartHelper
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.kotlin.children
import com.solderex.stocks.model.Quote
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.chart.ChartData
import com.solderex.stocks.model.chart.ChartRange
import com.solderex.stocks.model.chart.ChartType
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.details.fragment.chart.di.ChartModule
import com.solderex.stocks.util.DisplayUtils
import com.solderex.stocks.util.StockViewBinder
import com.solderex.stocks.view.recycler.SwipeRefreshHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_chart.*

class ChartFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    companion object {
        /**
         * The stock travels in the arguments bundle under "ARG_STOCK", which the framework keeps
         * when it recreates the fragment.
         */
        fun newInstance(stock: Stock): ChartFragment {
            val args = Bundle()
            args.putParcelable("ARG_STOCK", stock)

            val fragment = ChartFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Supplies the theme handed to all three chart helpers; it is set by chartComponent.inject in
    // onCreate.
    @Inject
    lateinit var preferences: Settings

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ChartViewModel

    // These helpers and typefaces are assigned in setupCharts, so reading them before
    // onViewCreated throws UninitializedPropertyAccessException.
    private lateinit var swipeRefreshManager: SwipeRefreshHelper
    private lateinit var lineChartManager: LineChartHelper
    private lateinit var candleChartManager: CandleChartStyler
    private lateinit var barChartManager: BarChartStyler
    private lateinit var regularTypeface: Typeface
    private lateinit var boldTypeface: Typeface

    override val fragmentClass = ChartFragment::class.java

    override val titleResId = R.string.chart

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val chartComponent = App.instance.component
            .chartComponentBuilder()
            .module(ChartModule(this))
            .build()
        // Injection must come before the next line, which reads viewModelFactory.
        chartComponent.inject(this@ChartFragment)

        viewModel = ViewModelProviders.of(this, viewModelFactory)[ChartViewModel::class.java]
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupCharts()
        observeViewModel()
    }

    // All three helpers get the same data, so switching between line and candle only changes
    // visibility and needs no reload.
    fun updateChart(chartData: ChartData, chartType: ChartType, stock: Stock) {
        mainChartEmptyView.visibility = View.GONE
        barChartEmptyView.visibility = View.GONE

        lineChartManager.setChartData(chartData, stock)
        candleChartManager.update(chartData, stock)
        barChartManager.update(chartData, stock)

        barChart.visibility = View.VISIBLE
        // The bar chart is made visible, but its card is hidden when volumesValid is false, so no
        // volume panel shows in that case.
        barChartCardView.visibility = if (chartData.volumesValid) View.VISIBLE else View.GONE
        showChartType(chartType)
        updateChangeText(chartData, stock)
    }

    override fun onRefresh() {
        viewModel.postChartRefresh()
    }

    private fun setupCharts() {
        swipeRefreshManager = SwipeRefreshHelper(swipeRefreshLayout, this)
        // getFont returns null when the font cannot be loaded, and the !! then throws.
        boldTypeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)!!
        regularTypeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)!!

        lineChartManager = LineChartHelper(lineChart, preferences.theme,
                highlightEnabled = true)
        candleChartManager = CandleChartStyler(candleChart, preferences.theme)
        barChartManager = BarChartStyler(barChart, preferences.theme)

        // Periods are set up after the typefaces because selectButton applies boldTypeface. The
        // initial selection happens before the period listener is attached, so it does not call
        // setChartRange.
        setupChartPeriods()
        setupChartTypes()

        // INVISIBLE keeps the charts' layout space while they wait for the first chartData.
        candleChart.visibility = View.INVISIBLE
        lineChart.visibility = View.INVISIBLE
        barChart.visibility = View.INVISIBLE
        largeChartView.setOnClickListener {
            val extras = Bundle()
            // The large chart screen receives the view model's current stock under "EXTRA_STOCK".
            extras.putParcelable("EXTRA_STOCK", viewModel.stock.value)
            navigator.navigateTo(ActivityDestination.LARGE_CHART, extras)
        }
    }

    private fun setupChartTypes() {
        // The view model's stock must already hold a value when the view is created, or the !!
        // throws.
        val stock = viewModel.stock.value!!
        if (stock.isSecondaryListing) {
            chartTypesRadioGroup.visibility = View.GONE
            // The cast requires chartContainer to sit in a FrameLayout. With the type selector
            // gone, the container is set to 340dp high with an 8dp bottom margin, converted to
            // pixels.
            val params = chartContainer.layoutParams as FrameLayout.LayoutParams
            params.height = DisplayUtils.dpToPx(requireContext(), 340f)
            params.bottomMargin = DisplayUtils.dpToPx(requireContext(), 8f)
        }
        // Every child is reset to the regular typeface and only the checked button is made bold,
        // so each child must be a RadioButton. checkedId is not passed on: each change just
        // toggles the view model's type.
        chartTypesRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            chartTypesRadioGroup.children.forEach { (it as RadioButton).typeface = regularTypeface }
            val radioButton = chartTypesRadioGroup.findViewById<RadioButton>(checkedId)
            radioButton.typeface = boldTypeface
            viewModel.toggleChartType()
        }
    }

    private fun setupChartPeriods() {
        // Secondary listings lose the MAX button and start on 1D. Mutual funds lose 1D and 5D and
        // start on 1M. All other stocks start on 1D.
        val stock = viewModel.stock.value!!
        if (stock.isSecondaryListing) {
            periodMAXButton.visibility = View.GONE
            selectButton(period1DButton)
        } else if (stock.type == Quote.Type.MUTUALFUND) {
            period1DButton.visibility = View.GONE
            period5DButton.visibility = View.GONE
            selectButton(period1MButton)
        } else {
            selectButton(period1DButton)
        }
        chartPeriodsRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            chartPeriodsRadioGroup.children.forEach { (it as RadioButton).typeface = regularTypeface }
            val radioButton = chartPeriodsRadioGroup.findViewById<RadioButton>(checkedId)
            radioButton.typeface = boldTypeface
            // The stock is read again when a button is clicked, not taken from setup.
            val currentStock = viewModel.stock.value!!
            // Secondary listings use the _B ranges and fall back to DAY_1_B. For other stocks the
            // else branch covers the MAX button. Example: a FUTURE with 1D checked gives
            // DAY_1_FUTURE, and a normal stock with 1D checked gives DAY_1.
            val chartRange = when {
                currentStock.isSecondaryListing -> when (checkedId) {
                    R.id.period1DButton -> ChartRange.DAY_1_B
                    R.id.period5DButton -> ChartRange.DAY_5_B
                    R.id.period1MButton -> ChartRange.MONTH_1_B
                    R.id.period6MButton -> ChartRange.MONTH_6_B
                    R.id.period1YButton -> ChartRange.YEAR_1_B
                    R.id.period5YButton -> ChartRange.YEAR_5_B
                    else -> ChartRange.DAY_1_B
                }
                else -> when (checkedId) {
                    R.id.period1DButton -> if (currentStock.type == Quote.Type.FUTURE) {
                        ChartRange.DAY_1_FUTURE
                    } else ChartRange.DAY_1
                    R.id.period5DButton -> ChartRange.DAY_5
                    R.id.period1MButton -> ChartRange.MONTH_1
                    R.id.period6MButton -> ChartRange.MONTH_6
                    R.id.period1YButton -> ChartRange.YEAR_1
                    R.id.period5YButton -> ChartRange.YEAR_5
                    else -> ChartRange.MAX
                }
            }
            viewModel.setChartRange(chartRange)
        }
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they end with the view and are registered
        // again when it is recreated. Null values are ignored.
        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            if (loading != null) showLoading(loading)
        })
        // Only true acts here. The empty views are hidden again by the next updateChart.
        viewModel.empty.observe(viewLifecycleOwner, Observer { empty ->
            if (empty != null && empty) showEmptyViews()
        })
        viewModel.chartData.observe(viewLifecycleOwner, Observer { chartData ->
            if (chartData != null) {
                // The chart type is read from the view model when the data arrives, so the right
                // chart is shown after a reload.
                updateChart(chartData = chartData, chartType = viewModel.chartType,
                        stock = viewModel.stock.value!!)
            }
        })
        // Both charts already hold the data, so switching the type only swaps which one is
        // visible.
        viewModel.chartTypeEvent.observe(viewLifecycleOwner, Observer { chartType ->
            if (chartType != null) showChartType(chartType)
        })
    }

    private fun showLoading(loading: Boolean) {
        // If the fragment has no activity, the update is skipped.
        activity?.runOnUiThread {
            // The swipe indicator is stopped in both states; the progress bars show loading
            if (loading) {
                swipeRefreshManager.stopRefreshing()
                mainChartEmptyView.visibility = View.GONE
                barChartEmptyView.visibility = View.GONE
                mainChartProgressBar.visibility = View.VISIBLE
                barChartProgressBar.visibility = View.VISIBLE
            } else {
                swipeRefreshManager.stopRefreshing()
                mainChartProgressBar.visibility = View.GONE
                barChartProgressBar.visibility = View.GONE
            }
        }
    }

    private fun showChartType(chartType: ChartType) {
        // Every type other than LINE shows the candle chart.
        when (chartType) {
            ChartType.LINE -> {
                lineChart.visibility = View.VISIBLE
                candleChart.visibility = View.INVISIBLE
            }
            else -> {
                lineChart.visibility = View.INVISIBLE
                candleChart.visibility = View.VISIBLE
            }
        }
    }

    private fun showEmptyViews() {
        // The bar chart card keeps its current visibility here; only the charts inside are hidden.
        candleChart.visibility = View.INVISIBLE
        lineChart.visibility = View.INVISIBLE
        barChart.visibility = View.INVISIBLE
        mainChartEmptyView.visibility = View.VISIBLE
        barChartEmptyView.visibility = View.VISIBLE
    }

    private fun updateChangeText(chartData: ChartData, stock: Stock) {
        // The range name is compared case-insensitively to "DAY_1", so only DAY_1 hides the change
        // text. DAY_1_B and DAY_1_FUTURE still show it.
        changeTextView.visibility = if (chartData.chartRange.name.equals("DAY_1", true)) {
            View.GONE
        } else View.VISIBLE
        // The change comes from the line chart helper even when the candle chart is visible. It is
        // bound even while the text view is hidden.
        val change = lineChartManager.calculateChange(chartData, stock, showChange = true)
        StockViewBinder.bindPriceChange(changeTextView, change.value, change.percent,
                isIconShown = false)
    }

    // The typeface is set directly because the radio group's listener is not yet attached when
    // this is called from setupChartPeriods.
    private fun selectButton(radioButton: RadioButton) {
        radioButton.isChecked = true
        radioButton.typeface = boldTypeface
    }
}
