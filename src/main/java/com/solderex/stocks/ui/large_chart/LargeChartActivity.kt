/*
 * Shows a full-screen price chart for one stock and drives it from LargeChartViewModel. onCreate
 * injects dependencies, gets the view model and registers it as a lifecycle observer, then builds
 * the views before subscribing to its LiveData. setupViews and setupPeriodButtons both read
 * viewModel.stock.value with !!, so the stock must already be set when the activity is created. A
 * checked period button becomes a ChartRange passed to setRange, and the loading, empty,
 * chartData, chartTypeChange and stock LiveData then choose which chart is shown. Network
 * listeners are attached only between onStart and onStop.
 */
package com.solderex.stocks.ui.large_chart

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.base.activity.NetworkManager
import com.solderex.stocks.connectivity.ConnectivityBanner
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
import com.solderex.stocks.ui.large_chart.di.LargeChartModule
import com.solderex.stocks.util.DisplayUtils
import com.solderex.stocks.util.StockViewBinder
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_large_chart.*

class LargeChartActivity : BaseActivity(), NetworkManager.NetworkListener, ConnectivityBanner.NoConnectivityCallback {

    override val activityClass: Class<LargeChartActivity> = LargeChartActivity::class.java

    @Inject lateinit var preferences: Settings
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    // Assigned in onCreate before setupViews, which reads its stock value.
    private lateinit var viewModel: LargeChartViewModel

    // Created in setupViews; onStart and onResume run after onCreate, so it is set by the time
    // they use it.
    private lateinit var networkSnackbar: ConnectivityBanner

    private lateinit var regularTypeface: Typeface
    private lateinit var boldTypeface: Typeface

    // Each helper is bound to its own chart view, and showChartData hands every data update to all
    // three.
    private lateinit var lineChartManager: LineChartHelper
    private lateinit var candleChartManager: CandleChartStyler
    private lateinit var barChartManager: BarChartStyler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_large_chart)

        // Dependency injection
        val componentBuilder = App.instance.component.largeChartComponentBuilder()
        // The component has to be built and injected here, before viewModelFactory is read just
        // below.
        componentBuilder.module(LargeChartModule(this))
        componentBuilder.build().inject(this)

        // View model
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(LargeChartViewModel::class.java)
        // Lets the view model receive this activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        // Views come first because observing LiveData that already has a value calls the observer
        // at once, and those observers use the lateinit chart helpers.
        setupViews()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        networkSnackbar.refresh()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removals in onStop, so callbacks arrive only while the activity is
        // started.
        networkManager.addListener(this)
        networkManager.addListener(networkSnackbar)
    }

    override fun onStop() {
        super.onStop()
        networkManager.removeListener(this)
        networkManager.removeListener(networkSnackbar)
    }

    override fun onConnected() {
        // Called when connectivity returns.
        viewModel.refreshQuietly()
    }

    override fun onDisconnected() {
        // Called when connectivity is lost.
        viewModel.dispose()
    }

    private fun setupViews() {
        //Typeface
        boldTypeface = ResourcesCompat.getFont(this, R.font.roboto_bold)!!
        // Read before setupPeriodButtons bolds any button, so it holds the buttons' normal
        // typeface.
        regularTypeface = period1DButton.typeface

        // Network snackbar manager
        networkSnackbar = ConnectivityBanner(coordinatorLayout, this)

        // The bar chart helper gets all false flags, unlike the line and candle helpers.
        lineChartManager = LineChartHelper(lineChart, preferences.theme, true,
                true, true, true)
        candleChartManager = CandleChartStyler(candleChart, preferences.theme,
                true, true)
        barChartManager = BarChartStyler(barChart, preferences.theme,
                false, false, false)

        setupPeriodButtons()

        // Hide charts by default
        candleChart.visibility = View.INVISIBLE
        // INVISIBLE keeps the charts' layout space; updateChartType later shows the line or candle
        // chart.
        lineChart.visibility = View.INVISIBLE
        barChart.visibility = View.INVISIBLE

        // Hide chart type button
        if (viewModel.stock.value!!.isSecondaryListing) chartTypeButton.visibility = View.GONE
        chartTypeButton.setOnClickListener { viewModel.toggleChartType() }

        menuView.setOnClickListener { showOverflowMenu(it) }
    }

    private fun observeViewModel() {
        // Loading flag.
        viewModel.loading.observe(this, Observer { loading ->
            showLoading(loading == true)
        })

        // No chart data.
        viewModel.empty.observe(this, Observer { empty ->
            if (empty == true) {
                // Without chart data the charts go back to the empty view.
                showEmptyChart()
            }
        })

        // Chart data
        viewModel.chartData.observe(this, Observer { data ->
            if (data != null) {
                // Uses the chart type the view model holds when the data arrives.
                showChartData(data, viewModel.chartType, viewModel.stock.value!!)
            }
        })

        // Chart type
        viewModel.chartTypeChange.observe(this, Observer { type ->
            if (type != null) {
                updateChartType(type)
            }
        })

        // Stock
        viewModel.stock.observe(this, Observer { stock ->
            if (stock != null) {
                nameTextView.text = stock.displayName
                symbolTextView.text = stock.symbol
                // Falls back to "N/A" when the stock has no quote.
                priceTextView.text = stock.quote?.formatRegularMarketPrice() ?: "N/A"
                StockViewBinder.bindPriceChange(changeTextView, stock.quote?.regularMarketChange,
                        stock.quote?.regularMarketChangePercent)
            }
        })
    }

    private fun setupPeriodButtons() {
        // Secondary listings lose MAX and start on 1D; mutual funds lose 1D and 5D and start on
        // 1M; every other stock starts on 1D. These calls run before the listener below is set, so
        // the first selection does not call setRange.
        if (viewModel.stock.value!!.isSecondaryListing) {
            periodMAXButton.visibility = View.GONE
            selectPeriodButton(period1DButton)
        } else {
            if (viewModel.stock.value!!.type == Quote.Type.MUTUALFUND) {
                period1DButton.visibility = View.GONE
                period5DButton.visibility = View.GONE
                selectPeriodButton(period1MButton)
            } else {
                selectPeriodButton(period1DButton)
            }
        }

        // On each change the active chart's styles are reset, the checked button alone is made
        // bold, and the id is mapped to a range.
        chartPeriodsRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (viewModel.chartType == ChartType.LINE) {
                lineChartManager.initStyles()
            } else {
                candleChartManager.initStyles()
            }

            // Every child is cast to RadioButton, so the group must hold only radio buttons.
            chartPeriodsRadioGroup.children.forEach { v ->
                (v as RadioButton).setTypeface(regularTypeface)
            }

            chartPeriodsRadioGroup.findViewById<RadioButton>(checkedId).setTypeface(boldTypeface)

            // For example, 5Y on a secondary listing gives YEAR_5_B, while an id missing from the
            // list gives DAY_1_B.
            val range = if (viewModel.stock.value!!.isSecondaryListing) {
                when (checkedId) {
                    R.id.period1DButton -> ChartRange.DAY_1_B
                    R.id.period5DButton -> ChartRange.DAY_5_B
                    R.id.period1MButton -> ChartRange.MONTH_1_B
                    R.id.period6MButton -> ChartRange.MONTH_6_B
                    R.id.period1YButton -> ChartRange.YEAR_1_B
                    R.id.period5YButton -> ChartRange.YEAR_5_B
                    else -> ChartRange.DAY_1_B
                }
            } else {
                // For other stocks the else branch covers the MAX button: its id maps to
                // ChartRange.MAX.
                when (checkedId) {
                    R.id.period1DButton ->
                        if (viewModel.stock.value!!.type == Quote.Type.FUTURE) {
                            ChartRange.DAY_1_FUTURE
                        } else {
                            ChartRange.DAY_1
                        }
                    R.id.period5DButton -> ChartRange.DAY_5
                    R.id.period1MButton -> ChartRange.MONTH_1
                    R.id.period6MButton -> ChartRange.MONTH_6
                    R.id.period1YButton -> ChartRange.YEAR_1
                    R.id.period5YButton -> ChartRange.YEAR_5
                    else -> ChartRange.MAX
                }
            }
            viewModel.setRange(range)
        }
    }

    fun showChartData(chartData: ChartData, chartType: ChartType, stock: Stock) {
        mainChartEmptyView.visibility = View.GONE

        // All three helpers get the data whatever the chart type, so switching type later only
        // changes visibility.
        lineChartManager.setChartData(chartData, stock)
        candleChartManager.update(chartData, stock)
        barChartManager.update(chartData, stock)

        // With valid volumes the bar chart is shown and the main chart has no bottom padding;
        // without them the bar container is removed and 6dp of bottom padding is added.
        if (chartData.volumesValid) {
            barChartContainer.visibility = View.VISIBLE
            barChart.visibility = View.VISIBLE
            mainChartContainer.setPadding(0, 0, 0, 0)
        } else {
            barChartContainer.visibility = View.GONE
            mainChartContainer.setPadding(0, 0, 0, DisplayUtils.dpToPx(this, 6f))
        }
        // Ends by choosing between the line and candle chart for the given type.
        updateChartType(chartType)
    }

    // Hides the chart views but leaves barChartContainer's visibility unchanged.
    private fun showEmptyChart() {
        lineChart.visibility = View.INVISIBLE
        candleChart.visibility = View.INVISIBLE
        barChart.visibility = View.INVISIBLE
        mainChartEmptyView.visibility = View.VISIBLE
    }

    private fun showLoading(loading: Boolean) {
        // When already on the UI thread, runOnUiThread runs the block at once.
        runOnUiThread {
            if (loading) {
                mainChartEmptyView.visibility = View.GONE
                mainChartProgressBar.visibility = View.VISIBLE
            } else {
                // The empty view is not restored here; the empty observer shows it when needed.
                mainChartProgressBar.visibility = View.GONE
            }
        }
    }

    private fun updateChartType(type: ChartType) {
        // Any type other than LINE shows the candle chart; the bar chart is not touched.
        when (type) {
            ChartType.LINE -> {
                lineChart.visibility = View.VISIBLE
                candleChart.visibility = View.INVISIBLE
                // Styles are reapplied on every switch.
                lineChartManager.initStyles()
                chartTypeButton.setImageResource(R.drawable.ic_chart_line_24dp)
            }
            else -> {
                lineChart.visibility = View.INVISIBLE
                candleChart.visibility = View.VISIBLE
                candleChartManager.initStyles()
                chartTypeButton.setImageResource(R.drawable.ic_chart_candle_24dp)
            }
        }
    }

    private fun selectPeriodButton(button: RadioButton) {
        // Once the group's listener is set, checking a button here would also trigger it.
        button.isChecked = true
        button.setTypeface(boldTypeface)
    }

    private fun showOverflowMenu(v: View) {
        // The popup is anchored to the clicked view and aligned to its right edge.
        val popup = PopupMenu(this, v, Gravity.RIGHT, R.attr.actionOverflowMenuStyle, 0)
        popup.inflate(R.menu.menu_large_chart)
        popup.setOnMenuItemClickListener { menuItem: MenuItem ->
            if (menuItem.itemId == R.id.action_refresh) {
                viewModel.postUpdateEvent()
            }
            // Returns true for every item, so every click is treated as handled, not only refresh.
            true
        }
        popup.show()
    }
}
