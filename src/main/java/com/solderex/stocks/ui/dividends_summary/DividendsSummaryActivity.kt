/*
 * Shows dividends as a bar chart and a list, grouped either by year or by month of one selected
 * year. Every new value from the view model's dividends LiveData goes to renderDividends, which
 * regroups the dividends by year and then refreshes the year buttons, the chart and the list. The
 * year radio group and the period switch re-render from the value the LiveData last held and do
 * not reload anything. In onCreate, injection and view model creation must run before initViews
 * and observeViewModel, because the listeners and observers read viewModel. Tapping a stock row
 * opens its details on the dividends tab.
 */
package com.solderex.stocks.ui.dividends_summary

import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.gms.ads.AdListener
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.ads.admob.AdMobSmartBanner
import com.solderex.stocks.api.yahoo.response.events.Dividend
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.chart2.BarChartHelper
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.kotlin.children
import com.solderex.stocks.kotlin.color
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.common.item.DividendHeaderItem
import com.solderex.stocks.ui.common.item.DividendTotalHeaderListItem
import com.solderex.stocks.ui.common.item.DividerItem
import com.solderex.stocks.ui.common.item.StockDividendItem
import com.solderex.stocks.ui.details.fragment.dividends.DividendsFragment
import com.solderex.stocks.ui.dividends_summary.component.DividendsSummaryModule
import com.solderex.stocks.util.DividendUtils
import com.solderex.stocks.util.PerformanceCalculator
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.SwipeRefreshHelper
import com.solderex.stocks.view.recycler.item.RecyclerItem
import kotlinx.android.synthetic.main.activity_dividends_summary.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.SortedMap
import javax.inject.Inject

/**
 * Acts as the pull-to-refresh listener and as the click listener for every StockDividendItem it
 * creates.
 */
class DividendsSummaryActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener,
    StockDividendItem.StockDividendClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var prefs: Settings

    /**
     * Assigned in onCreate before initViews runs, because the radio and switch listeners read
     * viewModel.dividends.value.
     */
    private lateinit var viewModel: DividendsSummaryViewModel
    private lateinit var swipeRefreshManager: SwipeRefreshHelper
    private lateinit var chartManager: BarChartHelper
    private lateinit var locale: Locale
    /**
     * Bars and value labels use green when no dividend in the bar is expected, and yellow when any
     * one is.
     */
    private var greenColor: Int = 0
    private var yellowColor: Int = 0

    private fun initViews() {
        // The string resource must hold a language and a country joined by a hyphen, for example
        // "en-US", which gives Locale("en", "US"). This locale formats the month names and the
        // chart's month labels.
        locale = getString(R.string.locale).split("-").let {
            Locale(it[0], it[1])
        }
        greenColor = color(this, R.color.chart_item_green_dark)
        yellowColor = color(this, R.color.chart_item_yellow)
        setupToolbar()
        swipeRefreshManager = SwipeRefreshHelper(swipeRefreshLayout, this)
        chartManager = BarChartHelper(chart, prefs.theme, true, true, false,
                true, true)
        setupListeners()
        chartEmptyView.findViewById<TextView>(ViewIds.emptyMessageTextView)
                .setText(R.string.dividends_no_dividends)
        emptyView.findViewById<TextView>(ViewIds.emptyMessageTextView)
                .setText(R.string.dividends_no_dividends)
        setupAds()
    }

    private fun setupListeners() {
        // Any change of the checked year redraws everything from the cached dividends, so the
        // monthly chart and list follow the newly selected year.
        chartPeriodsRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            renderDividends(viewModel.dividends.value)
        }

        periodSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            Handler().postDelayed({
                renderDividends(viewModel.dividends.value)
            }, 200L)
        }
    }

    private fun observeViewModel() {
        // A null loading value leaves the refresh spinner as it is.
        viewModel.loading.observe(this, Observer { isLoading ->
            if (isLoading != null) {
                setRefreshing(isLoading)
            }
        })

        viewModel.dividends.observe(this, Observer { dividends ->
            renderDividends(dividends)
        })
    }

    /**
     * Each render builds a new ItemAdapter and attaches it, so the whole list is replaced rather
     * than updated in place.
     */
    private fun setupRecyclerView(dividends: SortedMap<Int, List<Dividend>>) {
        val dividendsList: List<RecyclerItem> = if (isPeriodSwitchChecked()) buildMonthItems(dividends) else buildYearItems(dividends)
        recyclerView.visibility = View.VISIBLE
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.isNestedScrollingEnabled = false
        val adapter = ItemAdapter(mutableListOf())
        adapter.attachRecyclerView(recyclerView)
        adapter.setItems(dividendsList)
    }

    private fun setupPeriodButtons(dividends: SortedMap<Int, List<Dividend>>) {
        // Years come in the map's key order. The button array is reversed, so index 0 is
        // period5Button. With years [2019, 2020, 2021], period5 to period3 show those years and
        // period2 to period0 are hidden. Any year past the sixth gets no button.
        val years = dividends.entries.map { it.key }.toList()
        val buttons = arrayOf(
                period0Button,
                period1Button,
                period2Button,
                period3Button,
                period4Button,
                period5Button
        ).apply { reverse() }
        buttons.forEachIndexed { index, button ->
            if (index < years.size && years[index] != null) {
                button.text = years[index].toString()
                button.visibility = View.VISIBLE
            } else {
                button.visibility = View.GONE
            }
        }
    }

    private fun updateCharts(dividends: SortedMap<Int, List<Dividend>>) {
        if (isPeriodSwitchChecked()) {
            setupMonthlyChart(dividends)
        } else {
            setupYearlyChart(dividends)
        }
    }

    /**
     * Starts with one header. Then, for each year, it adds a divider, a total row for the year and
     * one row per symbol that holds all of that symbol's dividends for the year. Every symbol must
     * match a stock in viewModel.stocks, or the !! throws.
     */
    private fun buildYearItems(dividends: SortedMap<Int, List<Dividend>>): List<RecyclerItem> {
        val dividendsList = mutableListOf<RecyclerItem>()
        dividendsList.add(DividendHeaderItem())
        dividends.forEach { (year, yearDividends) ->
            dividendsList.add(DividerItem())
            dividendsList.add(
                    DividendTotalHeaderListItem(
                            year.toString(),
                            PerformanceCalculator.sumDividends(
                                    viewModel.stocks,
                                    yearDividends
                            ),
                            viewModel.currency
                    )
            )
            DividendUtils.groupBySymbol(yearDividends).forEach { (symbol, dividends) ->
                val stock = viewModel.stocks.find {
                    it.symbol == symbol
                }!!
                dividendsList.add(
                        StockDividendItem(
                                stock,
                                dividends,
                                viewModel.portfolio,
                                dateVisible = false
                        ).apply {
                            listener = this@DividendsSummaryActivity
                        }
                )
            }
        }

        return dividendsList
    }

    /**
     * Uses only the year checked in the radio group. Each month key is passed to Calendar.MONTH,
     * so it is zero-based: 0 is January.
     */
    private fun buildMonthItems(dividends: SortedMap<Int, List<Dividend>>): List<RecyclerItem> {
        val dividendsList = mutableListOf<RecyclerItem>()
        dividendsList.add(DividendHeaderItem())
        DividendUtils.groupByMonth(dividends[getSelectedYear()]).forEach { (month, monthDividends) ->
            dividendsList.add(DividerItem())
            // Day 1 is set before the month, so that, for example, day 31 does not roll an April
            // date into May.
            val monthName = Calendar.getInstance().apply {
                // Avoid rolling over into the next month on long days of month
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.MONTH, month)
            }.let {
                // "LLLL" gives the stand-alone full month name in the chosen locale, such as
                // "January" for en-US.
                SimpleDateFormat("LLLL", locale).format(it.time)
            }
            dividendsList.add(
                    DividendTotalHeaderListItem(
                            monthName,
                            PerformanceCalculator.sumDividends(
                                    viewModel.stocks,
                                    monthDividends
                            ),
                            viewModel.currency
                    )
            )
            // Unlike the yearly list, this adds one row per dividend with its date shown. A
            // dividend whose symbol has no matching stock is dropped here rather than throwing.
            monthDividends.forEach {
                viewModel.stocks.firstOrNull { stock -> stock.symbol == it.symbol }?.let { stock ->
                    dividendsList.add(
                            StockDividendItem(
                                    stock,
                                    listOf(it),
                                    viewModel.portfolio,
                                    dateVisible = true
                            ).apply {
                                listener = this@DividendsSummaryActivity
                            }
                    )
                }
            }
        }

        return dividendsList
    }

    private fun setupMonthlyChart(dividends: SortedMap<Int, List<Dividend>>) {

        // Builds twelve fixed labels "1" to "12" by formatting each Calendar month with pattern
        // "M". Month 0 gives "1".
        val labels = Calendar.getInstance().apply {
            timeInMillis = 0
            // Avoid rolling over into the next month on long days of month
            set(Calendar.DAY_OF_MONTH, 1)
        }.let { calendar ->
            mutableListOf<String>().apply {
                for (i in 0..11) {
                    calendar.set(Calendar.MONTH, i)
                    val month = SimpleDateFormat("M", locale).format(calendar.time)
                    add(month)
                }
            }.toList()
        }
        val entries = mutableListOf<BarEntry>()
        val colors = mutableListOf<Int>()

        // Months are sorted ascending, and the month number is used as the bar's x index, so month
        // 0 sits under label "1". Months with no dividends get no entry and leave a gap. The
        // formatted amount is attached to each entry as its data.
        DividendUtils.groupByMonth(dividends[getSelectedYear()])
                .toSortedMap(compareBy<Int> { it })
                .forEach { (month, monthDividends) ->
                    val amount = PerformanceCalculator.sumDividends(
                            viewModel.stocks,
                            monthDividends
                    )
                    val label = DividendUtils.formatDecimal(amount)
                    entries.add(BarEntry(amount.toFloat(), month, label))
                    colors.add(
                            if (monthDividends.any { it.expected })
                                yellowColor
                            else
                                greenColor
                    )
                }

        val barDataSet = BarDataSet(entries, null).apply {
            setColors(colors)
            setValueTextColors(colors)
        }

        chartManager.setChartData(BarChartHelper.BarChartData(
                listOf(barDataSet), labels))

        setupPeriodButtons(dividends)
        // The sum covers only the selected year. The empty overlay shows whenever that total is
        // not positive, even though bars were still set.
        val sum = PerformanceCalculator.sumDividends(viewModel.stocks,
                DividendUtils.groupByMonth(dividends[getSelectedYear()]).values.flatten())
        chartEmptyView.visibility = if (sum > 0.0) View.GONE else View.VISIBLE
        // Monthly mode keeps the year buttons visible, because getSelectedYear depends on them.
        chartPeriodsRadioGroup.visibility = View.VISIBLE
        chartContainer.visibility = View.VISIBLE
    }

    private fun setupYearlyChart(dividends: SortedMap<Int, List<Dividend>>) {

        val labels = mutableListOf<String>()
        val entries = mutableListOf<BarEntry>()
        val colors = mutableListOf<Int>()

        // Each year's x index is its position in labels. Years 2019 and 2020 become x 0 and x 1
        // under the labels "2019" and "2020".
        dividends.toSortedMap().entries.forEach { entry ->
            val amount = PerformanceCalculator.sumDividends(viewModel.stocks, entry.value)
            labels.add(entry.key.toString())
            entries.add(BarEntry(amount.toFloat(), labels.size - 1, DividendUtils.formatDecimal(amount)))
            colors.add(
                    if (entry.value.any { it.expected })
                        yellowColor
                    else
                        greenColor
            )
        }

        val barDataSet = BarDataSet(entries, null).apply {
            setColors(colors)
            setValueTextColors(colors)
        }

        chartManager.setChartData(BarChartHelper.BarChartData(
                listOf(barDataSet), labels))
        // The sum covers all years. The overlay appears only when the grand total is zero or less.
        val sum = PerformanceCalculator.sumDividends(viewModel.stocks, dividends.values.flatten())
        chartEmptyView.visibility = if (sum > 0.0) View.GONE else View.VISIBLE
        // Yearly mode hides the year buttons, since only the monthly view uses the selected year.
        chartPeriodsRadioGroup.visibility = View.GONE
        chartContainer.visibility = View.VISIBLE
    }

    private fun setupToolbar() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Reads the checked radio button and parses its text as an Int. This relies on
     * setupPeriodButtons having written a year into that text, and on a button being checked.
     */
    private fun getSelectedYear(): Int {
        val checkedButton = chartPeriodsRadioGroup.findViewById<View>(
                chartPeriodsRadioGroup.checkedRadioButtonId
        )
        return (checkedButton as RadioButton).text.toString().toInt()
    }

    private fun isPeriodSwitchChecked(): Boolean {
        return periodSwitch.isChecked
    }

    private fun setupAds() {
        // The banner is attached to the activity's content root and added as a lifecycle observer,
        // so it follows the activity's lifecycle events.
        val adView = AdMobSmartBanner(this.findViewById(android.R.id.content),
                getString(R.string.ad_unit_id_banner_dividends_summary))
        adView.listener = BannerAdListener(adView)
        this.lifecycle.addObserver(adView)
        adView.loadAd()
    }

    override val activityClass: Class<DividendsSummaryActivity> get() {
        return DividendsSummaryActivity::class.java
    }

    private fun setRefreshing(isRefreshing: Boolean) {
        if (isRefreshing) swipeRefreshManager.startRefreshing()
        else swipeRefreshManager.stopRefreshing()
    }

    /**
     * The incoming lists are flattened across all keys and regrouped by year before anything is
     * drawn. The scroll container's children and emptyView are always toggled in opposite
     * directions.
     */
    private fun renderDividends(dividends: Map<String, List<Dividend>>?) {
        // Null maps, empty maps and maps whose lists are all empty are treated as "no dividends".
        if (dividends?.values?.any { it.isNotEmpty() } == true) {
            val yearDividends = DividendUtils.groupByYear(dividends.values.flatten())
            emptyView.visibility = View.GONE
            scrollViewContainer.children.forEach { it.visibility = View.VISIBLE }
            setupPeriodButtons(yearDividends)
            updateCharts(yearDividends)
            setupRecyclerView(yearDividends)
        } else {
            emptyView.visibility = View.VISIBLE
            scrollViewContainer.children.forEach { it.visibility = View.GONE }
        }
    }

    // Swipe Refresh Layout
    override fun onRefresh() {
        // Only asks the view model to reload. The spinner stops when the loading LiveData reports
        // false.
        viewModel.sendRefreshRequest()
    }

    // Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dividends_summary)
        // Builds a component with a module for this activity and injects the factory and prefs,
        // which are needed on the next lines.
        val componentBuilder = App.instance.component.dividendsSummaryComponentBuilder()
        componentBuilder.module(DividendsSummaryModule(this))
        componentBuilder.build().inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DividendsSummaryViewModel::class.java)
        // Makes the view model a lifecycle observer of this activity.
        this.lifecycle.addObserver(viewModel)

        // Init
        initViews()
        // Runs after initViews, so the first dividends value is drawn with the locale, colors and
        // chart helper already set.
        observeViewModel()
    }

    // Stock Dividend Item Listener
    override fun onClick(item: StockDividendItem) {
        val stock = item.stock
        val bundle = Bundle().apply {
            // Passes the stock, plus the dividends fragment's class name as the tab to open on the
            // details screen.
            putParcelable("EXTRA_STOCK", stock)
            putString("EXTRA_TAB", DividendsFragment::class.java.name)
        }
        navigator.navigateTo(ActivityDestination.DETAILS, bundle)
    }

    // Toolbar
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow acts like the back button.
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    // Banner Ad Listener
    private class BannerAdListener(private val adView: AdMobSmartBanner) : AdListener() {

        /**
         * Fades the banner in only after an ad has loaded.
         */
        override fun onAdLoaded() {
            adView.fadeIn()
        }
    }

    companion object
}
