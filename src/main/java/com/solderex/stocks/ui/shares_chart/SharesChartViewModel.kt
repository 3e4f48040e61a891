/*
 * Turns one portfolio's stocks into chart items exposed through LiveData. The stocks and their
 * shares are loaded once at construction, after exchange rates are updated to the portfolio
 * currency. Each chart type picks a per-stock metric and keeps only positive or only negative
 * values. Every kept item then gets its share of the absolute total as a percent, and the list is
 * sorted by that percent, highest first. The chart type changes only through a ChooseItemEvent on
 * the event bus, heard between the observed lifecycle's start and stop, and each change rebuilds
 * the whole list.
 */
package com.solderex.stocks.ui.shares_chart

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.repository.room.DaoProvider
import com.solderex.stocks.repository.room.exchange.ExchangeRateUpdater
import com.solderex.stocks.ui.common.dialog.item_chooser.event.ChooseItemEvent
import com.solderex.stocks.ui.shares_chart.model.ChartItemData
import com.solderex.stocks.ui.shares_chart.model.ChartType as ChartType2
import com.solderex.stocks.util.PerformanceCalculator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class SharesChartViewModel(
    room: DaoProvider,
    private val eventBus: EventBus,
    args: Bundle
) : BaseViewModel(), LifecycleObserver {

    /**
     * Starts as MARKET_VALUE, so the first list built in init shows market values.
     */
    var chartType = ChartType2.MARKET_VALUE
        private set

    /**
     * The Bundle must carry a Portfolio under this key; the !! throws if it is missing.
     */
    val portfolio: Portfolio = args.getParcelable<Portfolio>("EXTRA_PORTFOLIO")!!
    /**
     * Loaded once; every later rebuild reuses this list and its updated rates rather than querying
     * again.
     */
    private val stocks = room.stockDao.findByPortfolioIdWithShares(portfolio.id)
        .also { ExchangeRateUpdater.updateExchangeRates(it, portfolio.currency) }
    val items = MutableLiveData<List<ChartItemData>>()

    /**
     * Must stay below the stocks and items declarations, because Kotlin runs initializers in order
     * and those properties would still be null here otherwise.
     */
    init {
        items.value = buildSortedItems()
    }

    private fun setChartType(value: ChartType2) {
        chartType = value
        items.value = buildSortedItems()
    }

    private fun buildCountItems() = stocks
        .map { ChartItemData(chartType, it, PerformanceCalculator.getTotalQuantity(it.shares ?: emptyList())) }
        .filter { it.value > 0.0 }
        .applyPercentages()

    private fun buildDaysGainItems() = stocks
        .map { ChartItemData(chartType, it, PerformanceCalculator.calcDaysGain(it, it.shares ?: emptyList())) }
        .filter { it.value > 0.0 }
        .applyPercentages()

    /**
     * Keeps only negative day gains; applyPercentages uses absolute values, so losses still get
     * positive percents.
     */
    private fun buildDaysLossItems() = stocks
        .map { ChartItemData(chartType, it, PerformanceCalculator.calcDaysGain(it, it.shares ?: emptyList())) }
        .filter { it.value < 0.0 }
        .applyPercentages()

    private fun buildMarketValueItems() = stocks
        .map { ChartItemData(chartType, it, PerformanceCalculator.calcTotalValue(it, it.shares ?: emptyList())) }
        .filter { it.value > 0.0 }
        .applyPercentages()

    private fun buildRealizedGainItems() = stocks
        .map { ChartItemData(chartType, it, PerformanceCalculator.sumRealizedGains(listOf(it))) }
        .filter { it.value > 0.0 }
        .applyPercentages()

    private fun buildRealizedLossItems() = stocks
        .map { ChartItemData(chartType, it, PerformanceCalculator.sumRealizedGains(listOf(it))) }
        .filter { it.value < 0.0 }
        .applyPercentages()

    private fun buildTotalGainItems() = stocks
        .map { ChartItemData(chartType, it, PerformanceCalculator.calcTotalGain(it, it.shares ?: emptyList())) }
        .filter { it.value > 0.0 }
        .applyPercentages()

    private fun buildTotalLossItems() = stocks
        .map { ChartItemData(chartType, it, PerformanceCalculator.calcTotalGain(it, it.shares ?: emptyList())) }
        .filter { it.value < 0.0 }
        .applyPercentages()

    /**
     * The chosen builder drops stocks whose value is zero or has the wrong sign, so a portfolio
     * with no matching values gives an empty list.
     */
    private fun buildSortedItems() = when (chartType) {
        ChartType2.COUNT -> buildCountItems()
        ChartType2.MARKET_VALUE -> buildMarketValueItems()
        ChartType2.DAYS_GAIN -> buildDaysGainItems()
        ChartType2.DAYS_LOSS -> buildDaysLossItems()
        ChartType2.TOTAL_GAIN -> buildTotalGainItems()
        ChartType2.TOTAL_LOSS -> buildTotalLossItems()
        ChartType2.REALIZED_GAIN -> buildRealizedGainItems()
        ChartType2.REALIZED_LOSS -> buildRealizedLossItems()
    }.sortedWith(PercentDescComparator())

    // On lifecycle
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        // Registered only while started, so chart-type choices posted while stopped are not
        // received.
        eventBus.register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
    }

    /**
     * MAIN delivery lets setChartType assign items.value, which LiveData allows only on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChooseItemEvent) {
        // The position indexes the enum in declaration order, so the chooser must list types in
        // that same order; a position out of range throws.
        setChartType(ChartType2.values()[event.position])
    }

    private inner class PercentDescComparator : Comparator<ChartItemData> {
        /**
         * Arguments are swapped to sort descending; equal percents compare as 0, and sortedWith
         * keeps such items in stock order.
         */
        override fun compare(p0: ChartItemData, p1: ChartItemData) =
            compareValues(p1.valuePercent, p0.valuePercent)
    }

    // Sets each item's share of the total absolute value, in percent
    private fun List<ChartItemData>.applyPercentages(): List<ChartItemData> {
        val sum = this.map { abs(it.value) }.sum()

        this.forEach {
            // For values -30 and -10 the sum is 40, giving 75 and 25; an empty list has sum 0 and
            // nothing to set.
            val percent = if (sum > 0.0 && abs(it.value) > 0.0) abs(it.value) / sum * 100 else 0.0
            it.valuePercent = percent
        }

        // Returns the same list it mutated, so the percents live on the original items.
        return this
    }
}
