/*
 * Shows a stock's income statement for the chosen period as a revenue and net income bar chart
 * plus a table of line items. The view model publishes a map of series keyed by a period prefix
 * ("trailing", "quarterly" or "annual") joined to a metric name, and each new map runs through
 * renderTimeseries to fill both views. The period getter reads isQuarterly at render time, so the
 * switch sets that flag and then asks the view model to update. The view model's loading events
 * drive the swipe refresh indicator, and a swipe starts a refresh.
 */
package com.solderex.stocks.ui.details.fragment.financials

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.api.yahoo.response.financials.FinancialsResponse
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.chart2.BarChartHelper
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.kotlin.children
import com.solderex.stocks.model.Stock
import com.solderex.stocks.ui.common.item.TableRowListItem
import com.solderex.stocks.ui.details.fragment.financials.di.FinancialsModule
import com.solderex.stocks.util.DateUtils
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.SwipeRefreshHelper
import com.solderex.stocks.view.recycler.item.RecyclerItem
import kotlinx.android.synthetic.main.fragment_financials.*
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class FinancialsFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Used to build the view model, so injection must finish before the ViewModelProviders call in
     * onCreate reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Only the theme is read, to style the bar chart.
     */
    @Inject
    lateinit var prefs: Settings

    private lateinit var viewModel: FinancialsViewModel
    /**
     * Created in setupViews; touching either helper before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var swipeRefreshManager: SwipeRefreshHelper
    private lateinit var earningsChartManager: BarChartHelper

    override val fragmentClass: Class<FinancialsFragment> = FinancialsFragment::class.java

    override val titleResId: Int = R.string.financials

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is built with a module holding this fragment and then fills the @Inject
        // fields; this has to come before the view model lookup below.
        App.instance.component.financialsComponentBuilder()
            .module(FinancialsModule(this))
            .build()
            .inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(FinancialsViewModel::class.java)
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_financials, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The chart and refresh helpers must exist before any observed value arrives, because
        // renderTimeseries and setSwipeRefresh use them.
        setupViews()
        observeViewModel()
    }

    override fun onRefresh() {
        // Only starts the reload; the spinner state comes back through loadingEvent.
        viewModel.refresh()
    }

    private fun setupViews() {
        swipeRefreshManager = SwipeRefreshHelper(
            swipeRefreshLayout,
            this
        )
        earningsChartManager = BarChartHelper(
            earningsBarChart,
            prefs.theme,
            false, showMarker = true
        )
        // isQuarterly picks the period: checked gives "quarterly" keys and MM/yy
        // labels, unchecked gives "annual" keys and yyyy labels.
        periodSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.isQuarterly.value = isChecked
            // The new flag is already set when the delayed update runs 200 ms later on the Handler
            // of the thread that made it, so the next render reads the keys and date format for
            // the new period.
            Handler().postDelayed({ viewModel.update(true) }, 200)
        }
    }

    private fun observeViewModel() {
        // A null loading value is ignored, so the spinner keeps its current state.
        viewModel.loadingEvent.observe(viewLifecycleOwner, Observer { if (it != null) setSwipeRefresh(it) })
        // A null map is passed on too; renderTimeseries decides emptiness from
        // viewModel.hasTimeseries(), not from the argument.
        viewModel.timeseries.observe(viewLifecycleOwner, Observer { renderTimeseries(it) })
    }

    /**
     * Each populate method shows or hides its own container, and the empty view appears only when
     * no child of scrollViewContainer is left visible. For example, if the chart has bars but
     * every revenue cell is "-", the chart shows, the table hides and the empty view stays hidden.
     */
    private fun renderTimeseries(timeseries: Map<String, FinancialsResponse.Timeseries.Timeserie>?) {
        if (!viewModel.hasTimeseries()) {
            emptyView.visibility = View.VISIBLE
            scrollViewContainer.children.forEach { it.visibility = View.GONE }
        } else {
            populateEarningsChart(timeseries)
            populateEarningsTable(timeseries)

            if (scrollViewContainer.children.any { it.visibility == View.VISIBLE }) {
                emptyView.visibility = View.GONE
            } else {
                emptyView.visibility = View.VISIBLE
            }
        }
    }

    private fun populateEarningsTable(
        timeseries: Map<String, FinancialsResponse.Timeseries.Timeserie>?
    ) {
        // Missing series or values give "", which then matches no value in findValueFor and yields
        // "-" cells.
        val trailing = timeseries?.get("trailingTotalRevenue")
        val totalRevenue = timeseries?.get(period + "TotalRevenue")

        val asOfDateTrailing = trailing?.values?.firstOrNull()?.asOfDate ?: ""
        val asOfDate0 = totalRevenue?.values?.firstOrNull()?.asOfDate ?: ""
        // The first and second entries of the period series, in the order the response lists them,
        // become the two dated columns.
        val asOfDate1 = totalRevenue?.values?.drop(1)?.firstOrNull()?.asOfDate ?: ""

        // The order is fixed: index 0 is the trailing column, and indexes 1 and 2 are the period
        // columns, matching the header row below.
        val asOfDates = arrayOf(asOfDateTrailing, asOfDate0, asOfDate1)

        // Parses the raw asOfDate strings; dateFormat then turns them into column labels.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        val dateFormat = if (viewModel.isQuarterly.value == true) {
            SimpleDateFormat("MM/yy", Locale.US)
        } else {
            SimpleDateFormat("yyyy", Locale.US)
        }

        val rowItems = mutableListOf<TableRowListItem>()

        // Header row: a blank label, "TTM", then two dates. For example, "2020-09-30" becomes
        // "09/20" when quarterly and "2020" when annual, and a date that won't parse becomes "".
        rowItems.add(
            TableRowListItem(
                "",
                arrayOf(
                    "TTM",
                    DateUtils.parseDate(asOfDate0, sdf)?.let { dateFormat.format(it) } ?: "",
                    DateUtils.parseDate(asOfDate1, sdf)?.let { dateFormat.format(it) } ?: ""
                ),
                highlighted = true
            )
        )
        // This must stay at index 1, since the visibility check below reads rowItems[1]; adding a
        // row above it changes which row that check tests.
        rowItems.add(
            TableRowListItem(
                getString(R.string.financials_total_revenue),
                buildRowValues("TotalRevenue", timeseries, asOfDates)
            )
        )
        rowItems.add(
            TableRowListItem(
                getString(R.string.financials_cost_of_revenue),
                buildRowValues("CostOfRevenue", timeseries, asOfDates)
            )
        )
        rowItems.add(
            TableRowListItem(
                getString(R.string.financials_total_operating_expenses),
                buildRowValues("OperatingExpense", timeseries, asOfDates)
            )
        )
        rowItems.add(
            TableRowListItem(
                getString(R.string.financials_selling_general_and_administrative),
                buildRowValues("SellingGeneralAndAdministration", timeseries, asOfDates)
            )
        )
        rowItems.add(
            TableRowListItem(
                getString(R.string.financials_research_development),
                buildRowValues("ResearchAndDevelopment", timeseries, asOfDates)
            )
        )
        rowItems.add(
            TableRowListItem(
                getString(R.string.financials_total_expenses),
                buildRowValues("TotalExpenses", timeseries, asOfDates)
            )
        )
        rowItems.add(
            TableRowListItem(getString(R.string.financials_total_operating_income),
                buildRowValues("TotalOperatingIncomeAsReported", timeseries, asOfDates))
        )
        rowItems.add(
            TableRowListItem(getString(R.string.financials_interest_income),
                buildRowValues("InterestIncome", timeseries, asOfDates))
        )
        rowItems.add(
            TableRowListItem(
                getString(R.string.financials_interest_expense),
                buildRowValues("InterestExpense", timeseries, asOfDates)
            )
        )
        rowItems.add(
            TableRowListItem(
                getString(R.string.financials_pretax_income),
                buildRowValues("PretaxIncome", timeseries, asOfDates)
            )
        )
        rowItems.add(
            TableRowListItem(
                getString(R.string.financials_tax_provision),
                buildRowValues("TaxProvision", timeseries, asOfDates)
            )
        )
        rowItems.add(
            TableRowListItem(
                getString(R.string.financials_net_income),
                buildRowValues("NetIncome", timeseries, asOfDates)
            )
        )
        rowItems.add(
            TableRowListItem(getString(R.string.financials_net_income_common_stockholders),
                buildRowValues("NetIncomeCommonStockholders", timeseries, asOfDates))
        )
        rowItems.add(
            TableRowListItem(
                getString(R.string.financials_basic_eps),
                buildRowValues("BasicEPS", timeseries, asOfDates)
            )
        )
        rowItems.add(
            TableRowListItem(
                getString(R.string.financials_diluted_eps),
                buildRowValues("DilutedEPS", timeseries, asOfDates)
            )
        )
        rowItems.add(
            TableRowListItem(
                getString(R.string.financials_ebit),
                buildRowValues("EBIT", timeseries, asOfDates)
            )
        )
        rowItems.add(
            TableRowListItem(
                getString(R.string.financials_ebitda),
                buildRowValues("EBITDA", timeseries, asOfDates)
            )
        )

        // The table is shown only if the total revenue row has at least one real value
        if (rowItems[1].values.joinToString("").replace("-", "").isNotEmpty()) {
            earningsContainer.visibility = View.VISIBLE
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.isNestedScrollingEnabled = false
            // A new adapter is made and attached on every render, so the old rows are dropped
            // rather than merged.
            ItemAdapter(mutableListOf<RecyclerItem>()).apply {
                attachRecyclerView(recyclerView)
                setItems(rowItems)
            }
        } else {
            // Reached when every revenue cell is "-". For example, "---" becomes empty after the
            // dashes are removed, while a negative amount such as "-1.2B" still leaves text and
            // keeps the table shown.
            earningsContainer.visibility = View.GONE
        }
    }

    private fun populateEarningsChart(
        timeseries: Map<String, FinancialsResponse.Timeseries.Timeserie>?
    ) {
        // Both series use the current period prefix; the trailing series are not charted.
        val totalRevenue = timeseries?.get(period + "TotalRevenue")
        val netIncome = timeseries?.get(period + "NetIncome")

        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        val dateFormat = if (viewModel.isQuarterly.value == true) {
            SimpleDateFormat("MM/yy", Locale.US)
        } else {
            SimpleDateFormat("yyyy", Locale.US)
        }

        val xValues = mutableListOf<String>()
        val entries0 = mutableListOf<BarEntry>()
        val entries1 = mutableListOf<BarEntry>()

        var count = 0

        // Only revenue values that exist and have a formatted value become bars. Each kept value
        // gets the next x index, so the label at xValues[i] lines up with the bars at index i.
        totalRevenue?.values?.forEach { item ->
            if (item != null && !item.reportedValue?.fmt.isNullOrEmpty()) {
                val xValue = DateUtils.parseDate(item.asOfDate, sdf)

                xValues.add(xValue?.let { dateFormat.format(it) } ?: "")

                // The revenue lookup finds the first value with this date, which is normally the
                // current item. If net income has no value for the date, its bar gets 0.0 with "-"
                // as its data.
                findValueFor(totalRevenue, item.asOfDate ?: "").run {
                    entries0.add(
                        BarEntry(
                            first.toFloat(),
                            count,
                            second
                        )
                    )
                }

                findValueFor(netIncome, item.asOfDate ?: "").run {
                    entries1.add(
                        BarEntry(
                            first.toFloat(),
                            count,
                            second
                        )
                    )
                }

                // Counted only for kept items, so skipped values leave no gaps in the x indexes.
                count++
            }
        }

        if (count > 0) {
            earningsChartContainer.visibility = View.VISIBLE

            // Revenue is the first data set and net income the second, both without labels.
            earningsChartManager.setChartData(
                BarChartHelper.BarChartData(
                    listOf(
                        BarDataSet(entries0, null),
                        BarDataSet(entries1, null)
                    ), xValues
                )
            )
        } else {
            earningsChartContainer.visibility = View.GONE
        }
    }

    /**
     * Returns the raw number and formatted text of the first value whose asOfDate equals date.
     * When the series, the match or the reported value is missing, the result is (0.0, "-"). A
     * value with a null asOfDate never matches, because date is never null.
     */
    private fun findValueFor(
        timeserie: FinancialsResponse.Timeseries.Timeserie?,
        date: String
    ): Pair<Double, String> {
        timeserie?.values?.firstOrNull { it?.asOfDate == date }?.reportedValue.let {
            return Pair(
                it?.raw ?: 0.0,
                it?.fmt ?: "-"
            )
        }
    }

    /**
     * Returns one cell per entry in asOfDates, each the formatted value or "-". For example, key
     * "TotalRevenue" while annual reads "trailingTotalRevenue" at asOfDates[0] and
     * "annualTotalRevenue" at asOfDates[1] and [2].
     */
    private fun buildRowValues(
        key: String,
        timeseries: Map<String, FinancialsResponse.Timeseries.Timeserie>?,
        asOfDates: Array<String>
    ): Array<String> {
        val values = mutableListOf<String>()

        // The first date belongs to the trailing series, the rest to the periodic one
        findValueFor(
            timeseries?.get("trailing" + key),
            asOfDates.first()
        ).run { values.add(second) }

        asOfDates.drop(1).forEach {
            findValueFor(
                timeseries?.get(period + key),
                it
            ).run { values.add(second) }
        }

        return values.toTypedArray()
    }

    /**
     * A null isQuarterly counts as annual, matching the yyyy label format used when the flag is
     * not true.
     */
    private val period: String
        get() = if (viewModel.isQuarterly.value == true) "quarterly" else "annual"

    private fun setSwipeRefresh(refreshing: Boolean) {
        if (refreshing) {
            swipeRefreshManager.startRefreshing()
        } else {
            swipeRefreshManager.stopRefreshing()
        }
    }

    companion object {

        /**
         * The stock is stored as a parcelable under "ARG_STOCK" in the fragment arguments, so it
         * survives the fragment being recreated.
         */
        fun newInstance(stock: Stock) = FinancialsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("ARG_STOCK", stock)
            }
        }
    }
}
