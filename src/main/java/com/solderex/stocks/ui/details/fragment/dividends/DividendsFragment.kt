/*
 * Shows a stock's dividend history as a bar chart plus a per-year list, with a pull-to-refresh
 * gesture that asks the view model to reload. Dagger injection in onCreate supplies the view model
 * factory. onViewCreated then runs setupViews before observing, because renderState relies on the
 * chart helper and colors that setupViews sets. Every data emission, year change or switch toggle
 * goes through renderState, which groups dividends by year and rebuilds statistics, year buttons,
 * chart and list from scratch, or shows the empty view instead. A switch chooses between a chart
 * of yearly totals and a monthly chart for the year picked among up to six radio buttons.
 */
package com.solderex.stocks.ui.details.fragment.dividends

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.api.yahoo.response.events.Dividend
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.chart2.BarChartHelper
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.kotlin.color
import com.solderex.stocks.kotlin.getChildren
import com.solderex.stocks.model.Stock
import com.solderex.stocks.ui.common.item.DividendListItem
import com.solderex.stocks.ui.common.item.DividendTotalHeaderListItem
import com.solderex.stocks.ui.common.item.DividerItem
import com.solderex.stocks.ui.details.fragment.dividends.module.DividendsModule
import com.solderex.stocks.util.DividendUtils
import com.solderex.stocks.view.recycler.EmptyRecyclerView
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.SwipeRefreshHelper
import com.solderex.stocks.view.recycler.item.RecyclerItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.SortedMap
import javax.inject.Inject

class DividendsFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    companion object {
        /**
         * Packs the stock as a parcelable under "ARG_STOCK", so any code that reads these
         * arguments has to use the same key.
         */
        fun newInstance(stock: Stock): DividendsFragment {
            val bundle = Bundle()
            bundle.putParcelable("ARG_STOCK", stock)
            return DividendsFragment().apply {
                arguments = bundle
            }
        }
    }

    override val fragmentClass = DividendsFragment::class.java

    override val titleResId = R.string.dividends

    @Inject
    lateinit var prefs: Settings
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: DividendsViewModel

    private lateinit var swipeRefreshManager: SwipeRefreshHelper
    private lateinit var chartManager: BarChartHelper

    /**
     * These hold resolved colors and stay 0 until setupViews runs; bars use green for paid
     * dividends and yellow for expected ones.
     */
    private var greenColor = 0
    private var yellowColor = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The component is built with a module that holds this fragment, and it injects prefs and
        // viewModelFactory; this has to happen before the ViewModelProviders call, which reads the
        // lateinit factory.
        val componentBuilder = App.instance.component.dividendsComponentBuilder()
        componentBuilder.module(DividendsModule(this))
        componentBuilder.build().inject(this)

        viewModel = ViewModelProviders
            .of(this, viewModelFactory)
            .get(DividendsViewModel::class.java)

        // Registering the view model as a lifecycle observer lets it react to this fragment's
        // lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dividends, container, false)
    }

    /**
     * setupViews must run before observeViewModel, because an emission can arrive as soon as
     * observing starts and renderState needs the lateinit chartManager and the colors.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        observeViewModel()
    }

    private fun setSwipeRefreshing(refreshing: Boolean) {
        if (refreshing) {
            swipeRefreshManager.startRefreshing()
        } else {
            swipeRefreshManager.stopRefreshing()
        }
    }

    override fun onRefresh() {
        viewModel.refresh()
    }

    /**
     * Reads the year back from the checked button's label, which setupPeriodButtons filled with a
     * year number, so that label must parse as an integer.
     */
    private fun getSelectedYear(): Int {
        val radioGroup = requireView().findViewById<RadioGroup>(ViewIds.chartPeriodsRadioGroup)
        val selectedRadio = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)
        return Integer.parseInt(selectedRadio.text.toString())
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            loading?.apply {
                setSwipeRefreshing(loading)
            }
        })

        viewModel.data.observe(viewLifecycleOwner, Observer { data ->
            renderState(data)
        })
    }

    private fun setupListeners() {
        // Any change of the checked year re-renders from the view model's last data, so the
        // monthly chart redraws for the newly selected year.
        requireView().findViewById<RadioGroup>(ViewIds.chartPeriodsRadioGroup)
            .setOnCheckedChangeListener { _, _ ->
                renderState(viewModel.data.value)
            }

        requireView().findViewById<SwitchCompat>(ViewIds.periodSwitch)
            .setOnCheckedChangeListener { _, _ ->
                Handler().postDelayed({
                    renderState(viewModel.data.value)
                }, 200)
            }
    }

    private fun setupViews() {
        // R.string.locale must hold at least two parts separated by "-", such as a language and a
        // country, or indexing the second part throws.
        val localeParams = getString(R.string.locale).split("-")
        val locale = Locale(localeParams[0], localeParams[1])

        greenColor = requireContext().color(R.color.chart_item_green_dark)
        yellowColor = requireContext().color(R.color.chart_item_yellow)

        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
        swipeRefreshManager = SwipeRefreshHelper(swipeRefreshLayout, this)

        val chart = requireView().findViewById<BarChart>(ViewIds.chart)
        chartManager = BarChartHelper(chart, prefs.theme, true, true, false, true, true)

        setupListeners()

        val emptyView = requireView().findViewById<FrameLayout>(ViewIds.emptyView)
        emptyView.findViewById<TextView>(ViewIds.emptyMessageTextView).setText(R.string.dividends_no_dividends)
    }

    private fun renderState(data: DividendsViewModel.Data?) {
        // The return inside the inline apply leaves renderState entirely, so the empty-state code
        // below runs only when data is null or has no dividends.
        data?.apply {
            val dividends = data.dividends
            if (!dividends.isNullOrEmpty()) {
                val dividendsByYear = DividendUtils.groupByYear(dividends)

                requireView().findViewById<FrameLayout>(ViewIds.emptyView).visibility = View.GONE
                requireView().findViewById<LinearLayout>(ViewIds.scrollViewContainer).getChildren().forEach { child ->
                    child.visibility = View.VISIBLE
                }

                // Order matters here: setupPeriodButtons makes the radio group visible, and
                // updateCharts then hides it again in yearly mode.
                showStatistics(data)
                setupPeriodButtons(dividendsByYear)
                updateCharts(dividendsByYear)
                setupRecyclerView(dividendsByYear)

                return
            }
        }

        val emptyView = requireView().findViewById<FrameLayout>(ViewIds.emptyView)
        emptyView.visibility = View.VISIBLE

        val scrollViewContainer = requireView().findViewById<LinearLayout>(ViewIds.scrollViewContainer)
        scrollViewContainer.getChildren().forEach { child ->
            child.visibility = View.GONE
        }
    }

    /**
     * Both the rate and the yield need a formatted value; if either is missing, the whole
     * statistics block is hidden rather than showing a partial row.
     */
    private fun showStatistics(data: DividendsViewModel.Data) {
        val rate = data.statistics?.summaryDetail?.dividendRate?.fmt
        val rateYield = data.statistics?.summaryDetail?.dividendYield?.fmt
        val statisticsContainer = requireView().findViewById<LinearLayout>(ViewIds.statisticsContainer)
        if (rate != null && rateYield != null) {
            requireView().findViewById<TextView>(ViewIds.rateTextView).text = rate
            requireView().findViewById<TextView>(ViewIds.yieldTextView).text = rateYield
            statisticsContainer.visibility = View.VISIBLE
        } else {
            statisticsContainer.visibility = View.GONE
        }
    }

    private fun setupPeriodButtons(dividendsByYear: SortedMap<Int, List<Dividend>>) {
        // Latest year first, matched against the buttons in reverse order
        val years = dividendsByYear.map { it.key }.reversed()

        val periods = listOf(
            requireView().findViewById<RadioButton>(ViewIds.period0Button),
            requireView().findViewById<RadioButton>(ViewIds.period1Button),
            requireView().findViewById<RadioButton>(ViewIds.period2Button),
            requireView().findViewById<RadioButton>(ViewIds.period3Button),
            requireView().findViewById<RadioButton>(ViewIds.period4Button),
            requireView().findViewById<RadioButton>(ViewIds.period5Button)
        )

        // Example: keys Y1 < Y2 < Y3 give years [Y3, Y2, Y1], so the reversed buttons put Y3 on
        // period5, Y2 on period4 and Y1 on period3, and hide period0 to period2. With more than
        // six years, only the first six entries of years get a button.
        periods.reversed().forEachIndexed { index, period ->
            if (index < years.size) {
                period.text = years[index].toString()
                period.visibility = View.VISIBLE
            } else {
                period.visibility = View.GONE
            }
        }

        requireView().findViewById<RadioGroup>(ViewIds.chartPeriodsRadioGroup).visibility = View.VISIBLE
    }

    private fun setupYearlyChart(dividendsByYear: SortedMap<Int, List<Dividend>>) {
        // Both axes follow the map's key order, so bar index i is the i-th year and carries that
        // year's label.
        val x = dividendsByYear.map { it.key.toString() }
        val y = dividendsByYear.map {
            it.value.map { dividend -> dividend.amount }.sum()
        }
        // Example: a year with amounts 0.5 and 0.25 becomes a 0.75 bar at its index, with the
        // formatted amount attached as the entry's data.
        val entries = y.mapIndexed { index, amount ->
            BarEntry(amount.toFloat(), index, DividendUtils.formatDecimal(amount))
        }

        val colors = dividendsByYear.map {
            // A year is drawn yellow if any one of its dividends is expected, and green otherwise.
            val isExpected = it.value.any { dividend -> dividend.expected }
            if (isExpected) yellowColor else greenColor
        }

        val dataSet = BarDataSet(entries, null).apply {
            setColors(colors)
            setValueTextColors(colors)
        }

        chartManager.setChartData(BarChartHelper.BarChartData(
            barDataSets = listOf(dataSet),
            xVals = x
        ))

        requireView().findViewById<LinearLayout>(ViewIds.chartContainer).visibility = View.VISIBLE
    }

    private fun setupRecyclerView(dividendsByYear: SortedMap<Int, List<Dividend>>) {
        val listItems = mutableListOf<RecyclerItem>()

        // A divider goes between year groups but not before the first group; each group is a
        // header with the year's summed amount, followed by one row per dividend in its given
        // order.
        dividendsByYear.forEach { (year, dividends) ->
            if (listItems.isNotEmpty()) {
                listItems.add(DividerItem())
            }

            listItems.add(DividendTotalHeaderListItem(
                year.toString(),
                dividends.sumByDouble { it.amount }
            ))

            dividends.forEach { dividend ->
                listItems.add(DividendListItem(dividend))
            }
        }

        val recyclerView = requireView().findViewById<EmptyRecyclerView>(ViewIds.recyclerView)
        recyclerView.visibility = View.VISIBLE
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.isNestedScrollingEnabled = false

        // A new adapter is attached on each render, so the list is replaced rather than updated.
        val adapter = ItemAdapter(ArrayList())
        adapter.attachRecyclerView(recyclerView)
        adapter.setItems(listItems)
    }

    private fun setupMonthlyChart(dividendsByYear: SortedMap<Int, List<Dividend>>) {
        val localeParts = requireContext().getString(R.string.locale).split("-")
        val locale = Locale(localeParts[0], localeParts[1])

        val calendar = Calendar.getInstance()
        // Starting at the epoch and pinning the day to 1 keeps each MONTH assignment below valid;
        // with a day such as 31, setting a shorter month would roll over into the next month.
        calendar.timeInMillis = 0
        calendar.set(Calendar.DAY_OF_MONTH, 1)

        // The pattern "M" yields unpadded month numbers, so the labels run "1" to "12" for x
        // indexes 0 to 11.
        val x = (0..11).map {
            calendar.set(Calendar.MONTH, it)
            SimpleDateFormat("M", locale).format(calendar.time)
        }

        val entries = mutableListOf<BarEntry>()
        val colors = mutableListOf<Int>()

        // If the selected year has no entry, dividends stays null and the chart is shown with no
        // bars.
        val dividends =
            dividendsByYear[getSelectedYear()]?.sortedWith(DividendDateComparator())
        dividends?.forEach { dividend ->
            val dividendCalendar = Calendar.getInstance()
            dividendCalendar.timeInMillis = dividend.date
            // Calendar.MONTH is zero-based and matches the label index; each dividend gets its own
            // entry, so two dividends in one month share one x index.
            val month = dividendCalendar.get(Calendar.MONTH)

            entries.add(BarEntry(
                dividend.amount.toFloat(),
                month,
                DividendUtils.formatDecimal(dividend.amount)
            ))

            // Colors are added in step with the entries, so each bar gets its own color.
            colors.add(if (dividend.expected) yellowColor else greenColor)
        }

        val dataSet = BarDataSet(entries, null).apply {
            setColors(colors)
            setValueTextColors(colors)
        }

        chartManager.setChartData(BarChartHelper.BarChartData(
            barDataSets = listOf(dataSet),
            xVals = x
        ))

        requireView().findViewById<LinearLayout>(ViewIds.chartContainer).visibility = View.VISIBLE
    }

    private fun updateCharts(dividendsByYear: SortedMap<Int, List<Dividend>>) {
        val switch = requireView().findViewById<SwitchCompat>(ViewIds.periodSwitch)
        // When checked, the monthly chart for the chosen year is drawn; when unchecked, the year
        // buttons are hidden and yearly totals are shown.
        if (switch.isChecked) {
            setupPeriodButtons(dividendsByYear)
            setupMonthlyChart(dividendsByYear)
        } else {
            requireView().findViewById<RadioGroup>(ViewIds.chartPeriodsRadioGroup).visibility = View.GONE
            setupYearlyChart(dividendsByYear)
        }
    }
    /**
     * Orders dividends by ascending date through compareValues, which is how setupMonthlyChart
     * sorts the selected year.
     */
    class DividendDateComparator : Comparator<Dividend> {
        override fun compare(left: Dividend, right: Dividend): Int {
            return compareValues(left.date, right.date)
        }
    }
}
