/*
 * Shows analyst analysis for one stock: a stacked bar chart of recommendation counts, a
 * mean-rating slider, a price-target slider, and earnings and revenue estimate tables. onCreate
 * injects dependencies, fetches the view model and registers it as a lifecycle observer.
 * onViewCreated builds the swipe-refresh and chart helpers and then observes the view model's
 * loading and result LiveData. Each result goes through bindResult: every binder shows or hides
 * its own container, and the empty view appears only when no section is left visible. A swipe
 * gesture calls viewModel.refresh(), which feeds new values back through the same observers.
 */
package com.solderex.stocks.ui.details.fragment.analysis

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.mikephil.charting.data.BarEntry
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.api.yahoo.response.analysis.EarningsTrend
import com.solderex.stocks.api.yahoo.response.analysis.FinancialData
import com.solderex.stocks.api.yahoo.response.analysis.RecommendationTrend
import com.solderex.stocks.api.yahoo.response.analysis.Result
import com.solderex.stocks.api.yahoo.response.profile.FormattedDouble
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.chart2.BarChartRenderer
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.kotlin.colorAttr
import com.solderex.stocks.kotlin.getChildren
import com.solderex.stocks.model.Stock
import com.solderex.stocks.ui.common.item.TableRowListItem
import com.solderex.stocks.ui.details.fragment.analysis.injection.AnalysisModule
import com.solderex.stocks.util.ColorUtils
import com.solderex.stocks.util.DateUtils
import com.solderex.stocks.util.PriceFormatter
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.SwipeRefreshHelper
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.IndicatorStayLayout
import kotlinx.android.synthetic.main.fragment_analysis.*
import kotlinx.android.synthetic.main.isb_custom_indicator.view.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Implements OnRefreshListener so that initViews can pass this fragment to SwipeRefreshHelper as
 * the handler for the pull gesture.
 */
class AnalysisFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    // Injection
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    internal lateinit var prefs: Settings

    // Private
    private lateinit var viewModel: AnalysisViewModel
    /**
     * Created in initViews; touching it or the chart renderer before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var swipeRefreshManager: SwipeRefreshHelper
    private lateinit var recommendTrendChartManager: BarChartRenderer

    // Static
    companion object {
        /**
         * Puts the stock into the arguments bundle as a Parcelable under "ARG_STOCK", so the value
         * outlives fragment recreation along with the arguments.
         */
        fun newInstance(stock: Stock): AnalysisFragment {
            val args = Bundle()
            args.putParcelable("ARG_STOCK", stock)
            val fragment = AnalysisFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Methods - Public
    override val fragmentClass = AnalysisFragment::class.java
    override val titleResId = R.string.analysis

    // Methods - Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first because the lateinit viewModelFactory used on the next
        // statement is set here; the module receives this fragment.
        App.instance.component.analysisComponentBuilder()
            .module(AnalysisModule(this))
            .build()
            .inject(this)
        // Scoped to this fragment, so the same AnalysisViewModel instance survives configuration
        // changes and keeps its loaded result.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(AnalysisViewModel::class.java)
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_analysis, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before observeViewModel so the swipe helper and chart renderer exist before any
        // observer callback uses them.
        initViews()
        observeViewModel()
    }

    // Methods - SwipeRefreshLayout
    override fun onRefresh() {
        viewModel.refresh()
    }

    // Methods - Observe
    private fun observeViewModel() {
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed. This
        // prevents updates to dead views and stops observers from piling up when the view is
        // recreated. Null loading values are ignored.
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            it?.let { updateRefreshing(it) }
        })
        viewModel.result.observe(viewLifecycleOwner, Observer {
            // The value is passed on even when null, because bindResult decides from
            // viewModel.hasResult() and not from the argument.
            bindResult(it)
        })
    }

    private fun initViews() {
        swipeRefreshManager = SwipeRefreshHelper(swipeRefreshLayout, this)
        recommendTrendChartManager = BarChartRenderer(recommendTrendBarChart, prefs.theme)
    }

    // Methods - UI
    private fun bindResult(result: Result?) {
        // Even with a result, each binder null-checks its own fields and hides its section when
        // the data is missing or zero.
        if (viewModel.hasResult()) {
            // Recommend trend
            bindRecommendTrend(result?.recommendationTrend)
            bindRecommendRating(result?.financialData?.recommendationMean)
            // Price targets
            bindPriceTargets(result?.financialData)
            // Earnings
            bindEarningsTable(result?.earningsTrend?.trend)
            bindRevenueTable(result?.earningsTrend?.trend)
            // Hide / Show empty view
            if (scrollViewContainer.getChildren().firstOrNull { it.visibility == View.VISIBLE } != null) {
                emptyView.visibility = View.GONE
            } else {
                emptyView.visibility = View.VISIBLE
            }
        } else {
            emptyView.visibility = View.VISIBLE
            // Without a result, every section is hidden so no stale data from an earlier result
            // stays on screen.
            scrollViewContainer.getChildren().forEach { it.visibility = View.GONE }
        }
    }

    private fun updateRefreshing(refreshing: Boolean) {
        if (refreshing) {
            swipeRefreshManager.startRefreshing()
        } else {
            swipeRefreshManager.stopRefreshing()
        }
    }

    /**
     * Each period becomes one stacked bar whose values run strongSell, sell, hold, buy, strongBuy,
     * with missing counts as 0. The bar at index i is labelled with the month i months before now.
     * For example, a trend list of three read in March gives labels Mar, Feb and Jan.
     */
    private fun bindRecommendTrend(trend: RecommendationTrend?) {
        val dataSets = mutableListOf<BarEntry>()
        val labels = mutableListOf<String>()
        // R.string.locale must have the form language-COUNTRY; a string without a hyphen makes
        // it[1] throw IndexOutOfBoundsException.
        val locale = requireContext().getString(R.string.locale).split("-")
            .let { Locale(it[0], it[1]) }
        (trend?.trend ?: emptyList())
            .forEachIndexed { index, t ->
                val entries = floatArrayOf(
                    t?.strongSell?.toFloat() ?: 0f,
                    t?.sell?.toFloat() ?: 0f,
                    t?.hold?.toFloat() ?: 0f,
                    t?.buy?.toFloat() ?: 0f,
                    t?.strongBuy?.toFloat() ?: 0f
                )
                dataSets.add(BarEntry(entries, index))
                val date = Calendar.getInstance()
                // The day is set to 1 before the month is shifted so that month arithmetic cannot
                // spill over. On the 31st, moving back into a 30-day month would otherwise roll
                // forward into the next month. A negative month (January, index 1) rolls back to
                // December of the previous year.
                date.set(Calendar.DAY_OF_MONTH, 1)
                date.set(Calendar.MONTH, date.get(Calendar.MONTH) - index)
                labels.add(SimpleDateFormat("MMM", locale).format(date.time))
            }
        // Show the chart only if the first entry's value is above zero
        if ((dataSets.getOrNull(0)?.`val` ?: 0f) > 0f) {
            recommendTrendContainer.visibility = View.VISIBLE
            recommendTrendChartManager.setChartData(
                BarChartRenderer.BarChartData(dataSets, labels)
            )
        } else {
            recommendTrendContainer.visibility = View.GONE
        }
    }

    /**
     * The rating is drawn only when the raw mean is at least 1; otherwise the section is hidden.
     * The slider has a fixed 1..5 range and cannot be dragged by the user, so it acts purely as a
     * display.
     */
    private fun bindRecommendRating(fd: FormattedDouble?) {
        val recommendRating = fd?.raw ?: 0.0
        if (recommendRating >= 1) {
            recommendRatingContainer.visibility = View.VISIBLE
            // Clearing the container first stops a new slider from stacking on top of the old one
            // each time a result arrives.
            recommendRatingSeekBarContainer.removeAllViews()
            val builder = IndicatorSeekBar.with(requireContext())
            builder.progressValueFloat(true)
            builder.max(5f)
            builder.min(1f)
            builder.progress(fd?.raw?.toFloat() ?: 1f)
            builder.indicatorColor(requireContext().colorAttr(R.attr.colorAccent))
            builder.indicatorTextColor(Color.WHITE)
            builder.indicatorContentViewLayoutId(R.layout.isb_custom_indicator)
            builder.thumbColor(requireContext().colorAttr(R.attr.colorAccent))
            builder.thumbSize(18)
            builder.showIndicatorType(2)
            builder.trackProgressSize(4)
            // A color of 0 is fully transparent, so only the thumb and its indicator are visible
            // on this slider, not the track.
            builder.trackProgressColor(0)
            builder.trackBackgroundSize(4)
            builder.trackBackgroundColor(0)
            builder.userSeekable(false)
            val seekBar = builder.build()
            seekBar.setDecimalScale(1)
            val view = IndicatorStayLayout(activity)
            // The seek bar is wrapped in an IndicatorStayLayout, and the wrapper is what gets
            // added to the container.
            view.attachTo(seekBar)
            recommendRatingSeekBarContainer.addView(view)

            // Setup indicator
            seekBar.indicator.contentView.isb_indicator_text.text =
                PriceFormatter.formatWithDigits(fd?.raw ?: 0.0, 1, 0, false)
        } else {
            recommendRatingContainer.visibility = View.GONE
        }
    }

    /**
     * The section shows only when the low, high and mean targets and the current price are all
     * positive and the current price lies within 50% of the mean target. With a current price of
     * 100, a mean of 160 gives 60% and hides the section, while a mean of 130 gives 30% and shows
     * it. The slider runs from the low target to the high target, with the mean as its progress.
     */
    private fun bindPriceTargets(data: FinancialData?) {
        val targetLowPrice = data?.targetLowPrice?.raw ?: 0.0
        val targetHighPrice = data?.targetHighPrice?.raw ?: 0.0
        val targetMeanPrice = data?.targetMeanPrice?.raw ?: 0.0
        val currentPrice = data?.currentPrice?.raw ?: 0.0
        if (!(targetLowPrice > 0 && targetHighPrice > 0 && targetMeanPrice > 0 && currentPrice > 0
                    && Math.abs((currentPrice - targetMeanPrice) / currentPrice * 100) < 50)
        ) {
            priceTargetsContainer.visibility = View.GONE
            return
        }

        priceTargetsContainer.visibility = View.VISIBLE
        // Cleared for the same reason as the rating slider, so that repeated results do not add
        // duplicate sliders.
        priceTargetsSeekBarContainer.removeAllViews()
        val builder = IndicatorSeekBar.with(requireContext())
        builder.progressValueFloat(true)
        builder.max(data?.targetHighPrice?.raw?.toFloat() ?: 1f)
        builder.min(data?.targetLowPrice?.raw?.toFloat() ?: 0f)
        builder.progress(data?.targetMeanPrice?.raw?.toFloat() ?: 0f)
        builder.indicatorColor(requireContext().colorAttr(R.attr.colorAccent))
        builder.indicatorContentViewLayoutId(R.layout.isb_custom_indicator)
        builder.indicatorTextColor(Color.WHITE)
        builder.thumbColor(requireContext().colorAttr(R.attr.colorAccent))
        builder.thumbSize(18)
        builder.showIndicatorType(2)
        builder.trackProgressSize(4)
        builder.trackProgressColor(ColorUtils.withAlpha(requireContext().colorAttr(R.attr.colorAccent), 0.5f))
        builder.trackBackgroundSize(4)
        builder.trackBackgroundColor(ColorUtils.withAlpha(requireContext().colorAttr(R.attr.colorAccent), 0.5f))
        builder.userSeekable(false)
        val seekBar = builder.build()
        seekBar.setDecimalScale(4)
        val view = IndicatorStayLayout(activity)
        view.attachTo(seekBar)
        priceTargetsSeekBarContainer.addView(view)

        // Setup labels
        priceTargetsLowTextView.text = getString(R.string.analysis_low, PriceFormatter.formatPrice(data?.targetLowPrice?.raw, true, false))
        priceTargetsHighTextView.text = getString(R.string.analysis_high, PriceFormatter.formatPrice(data?.targetHighPrice?.raw, true, false))

        // Setup indicator
        seekBar.indicator.contentView.isb_indicator_text.text =
            getString(R.string.analysis_average, PriceFormatter.formatPrice(data?.targetMeanPrice?.raw, true, false))
    }

    /**
     * Builds a header row followed by five labelled rows. Columns 0..3 take trend entries 0..3;
     * headers for the first two are formatted MM/yy and the last two yyyy. A missing entry, a null
     * field or an endDate that fails to parse as yyyy-MM-dd leaves an empty cell, so a short list
     * still yields four columns.
     */
    private fun bindEarningsTable(list: List<EarningsTrend.Trend?>?) {
        val ymdFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val mmYyFormat = SimpleDateFormat("MM/yy", Locale.US)
        val yyyyFormat = SimpleDateFormat("yyyy", Locale.US)
        val itemList = mutableListOf<RecyclerItem>()

        val headers = arrayOf(
            DateUtils.parseDate(list?.getOrNull(0)?.endDate, ymdFormat)?.let { mmYyFormat.format(it) } ?: "",
            DateUtils.parseDate(list?.getOrNull(1)?.endDate, ymdFormat)?.let { mmYyFormat.format(it) } ?: "",
            DateUtils.parseDate(list?.getOrNull(2)?.endDate, ymdFormat)?.let { yyyyFormat.format(it) } ?: "",
            DateUtils.parseDate(list?.getOrNull(3)?.endDate, ymdFormat)?.let { yyyyFormat.format(it) } ?: ""
        )

        // The true flag marks this row as the table header; its label cell is empty.
        itemList.add(TableRowListItem("", headers, true))
        itemList.add(TableRowListItem(getString(R.string.analysis_no_of_analysts),
            arrayOf(
                list?.getOrNull(0)?.earningsEstimate?.numberOfAnalysts?.fmt ?: "",
                list?.getOrNull(1)?.earningsEstimate?.numberOfAnalysts?.fmt ?: "",
                list?.getOrNull(2)?.earningsEstimate?.numberOfAnalysts?.fmt ?: "",
                list?.getOrNull(3)?.earningsEstimate?.numberOfAnalysts?.fmt ?: ""
            )))
        itemList.add(TableRowListItem(getString(R.string.analysis_low_estimate),
            arrayOf(
                list?.getOrNull(0)?.earningsEstimate?.low?.fmt ?: "",
                list?.getOrNull(1)?.earningsEstimate?.low?.fmt ?: "",
                list?.getOrNull(2)?.earningsEstimate?.low?.fmt ?: "",
                list?.getOrNull(3)?.earningsEstimate?.low?.fmt ?: ""
            )))
        itemList.add(TableRowListItem(getString(R.string.analysis_high_estimate),
            arrayOf(
                list?.getOrNull(0)?.earningsEstimate?.high?.fmt ?: "",
                list?.getOrNull(1)?.earningsEstimate?.high?.fmt ?: "",
                list?.getOrNull(2)?.earningsEstimate?.high?.fmt ?: "",
                list?.getOrNull(3)?.earningsEstimate?.high?.fmt ?: ""
            )))
        itemList.add(TableRowListItem(getString(R.string.analysis_avg_estimate),
            arrayOf(
                list?.getOrNull(0)?.earningsEstimate?.avg?.fmt ?: "",
                list?.getOrNull(1)?.earningsEstimate?.avg?.fmt ?: "",
                list?.getOrNull(2)?.earningsEstimate?.avg?.fmt ?: "",
                list?.getOrNull(3)?.earningsEstimate?.avg?.fmt ?: ""
            )))
        itemList.add(TableRowListItem(getString(R.string.analysis_year_ago_eps),
            arrayOf(
                list?.getOrNull(0)?.earningsEstimate?.yearAgoEps?.fmt ?: "",
                list?.getOrNull(1)?.earningsEstimate?.yearAgoEps?.fmt ?: "",
                list?.getOrNull(2)?.earningsEstimate?.yearAgoEps?.fmt ?: "",
                list?.getOrNull(3)?.earningsEstimate?.yearAgoEps?.fmt ?: ""
            )))

        // Show the table only if the low estimate row has any non-zero value
        if ((itemList[2] as TableRowListItem).values.joinToString("").replace("0", "").isNotEmpty()) {
            earningsContainer.visibility = View.VISIBLE
            // The layout manager and a new ItemAdapter are created on every bind. Nested scrolling
            // is turned off so the list moves with the enclosing scroll view instead of scrolling
            // on its own.
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.isNestedScrollingEnabled = false
            ItemAdapter(mutableListOf()).run {
                attachRecyclerView(recyclerView)
                setItems(itemList)
            }
        } else {
            earningsContainer.visibility = View.GONE
        }
    }

    /**
     * Same layout as the earnings table, with two extra rows for year-ago sales and growth. The
     * first five rows keep the same order, so index 2 is still the low-estimate row tested below.
     */
    private fun bindRevenueTable(list: List<EarningsTrend.Trend?>?) {
        val ymdFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val mmYyFormat = SimpleDateFormat("MM/yy", Locale.US)
        val yyyyFormat = SimpleDateFormat("yyyy", Locale.US)
        val itemList = mutableListOf<RecyclerItem>()

        val headers = arrayOf(
            DateUtils.parseDate(list?.getOrNull(0)?.endDate, ymdFormat)?.let { mmYyFormat.format(it) } ?: "",
            DateUtils.parseDate(list?.getOrNull(1)?.endDate, ymdFormat)?.let { mmYyFormat.format(it) } ?: "",
            DateUtils.parseDate(list?.getOrNull(2)?.endDate, ymdFormat)?.let { yyyyFormat.format(it) } ?: "",
            DateUtils.parseDate(list?.getOrNull(3)?.endDate, ymdFormat)?.let { yyyyFormat.format(it) } ?: ""
        )

        itemList.add(TableRowListItem("", headers, true))
        itemList.add(TableRowListItem(getString(R.string.analysis_no_of_analysts),
            arrayOf(
                list?.getOrNull(0)?.revenueEstimate?.numberOfAnalysts?.fmt ?: "",
                list?.getOrNull(1)?.revenueEstimate?.numberOfAnalysts?.fmt ?: "",
                list?.getOrNull(2)?.revenueEstimate?.numberOfAnalysts?.fmt ?: "",
                list?.getOrNull(3)?.revenueEstimate?.numberOfAnalysts?.fmt ?: ""
            )))
        itemList.add(TableRowListItem(getString(R.string.analysis_low_estimate),
            arrayOf(
                list?.getOrNull(0)?.revenueEstimate?.low?.fmt ?: "",
                list?.getOrNull(1)?.revenueEstimate?.low?.fmt ?: "",
                list?.getOrNull(2)?.revenueEstimate?.low?.fmt ?: "",
                list?.getOrNull(3)?.revenueEstimate?.low?.fmt ?: ""
            )))
        itemList.add(TableRowListItem(getString(R.string.analysis_high_estimate),
            arrayOf(
                list?.getOrNull(0)?.revenueEstimate?.high?.fmt ?: "",
                list?.getOrNull(1)?.revenueEstimate?.high?.fmt ?: "",
                list?.getOrNull(2)?.revenueEstimate?.high?.fmt ?: "",
                list?.getOrNull(3)?.revenueEstimate?.high?.fmt ?: ""
            )))
        itemList.add(TableRowListItem(getString(R.string.analysis_avg_estimate),
            arrayOf(
                list?.getOrNull(0)?.revenueEstimate?.avg?.fmt ?: "",
                list?.getOrNull(1)?.revenueEstimate?.avg?.fmt ?: "",
                list?.getOrNull(2)?.revenueEstimate?.avg?.fmt ?: "",
                list?.getOrNull(3)?.revenueEstimate?.avg?.fmt ?: ""
            )))
        itemList.add(TableRowListItem(getString(R.string.analysis_year_ago_sales),
            arrayOf(
                list?.getOrNull(0)?.revenueEstimate?.yearAgoRevenue?.fmt ?: "",
                list?.getOrNull(1)?.revenueEstimate?.yearAgoRevenue?.fmt ?: "",
                list?.getOrNull(2)?.revenueEstimate?.yearAgoRevenue?.fmt ?: "",
                list?.getOrNull(3)?.revenueEstimate?.yearAgoRevenue?.fmt ?: ""
            )))
        itemList.add(TableRowListItem(getString(R.string.analysis_sales_growth_year_est),
            arrayOf(
                list?.getOrNull(0)?.revenueEstimate?.growth?.fmt ?: "",
                list?.getOrNull(1)?.revenueEstimate?.growth?.fmt ?: "",
                list?.getOrNull(2)?.revenueEstimate?.growth?.fmt ?: "",
                list?.getOrNull(3)?.revenueEstimate?.growth?.fmt ?: ""
            )))

        // Show the table only if the low estimate row has any non-zero value
        if ((itemList[2] as TableRowListItem).values.joinToString("").replace("0", "").isNotEmpty()) {
            revenueContainer.visibility = View.VISIBLE
            revenueRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            revenueRecyclerView.isNestedScrollingEnabled = false
            // A separate adapter is attached to revenueRecyclerView, so the two tables never share
            // item lists.
            ItemAdapter(mutableListOf()).run {
                attachRecyclerView(revenueRecyclerView)
                setItems(itemList)
            }
        } else {
            revenueContainer.visibility = View.GONE
        }
    }
}
