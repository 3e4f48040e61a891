/*
 * Lists the chart types, each tied to the string resource used as its label; gains and losses are
 * separate entries for daily, total and realized figures.
 */
package com.solderex.stocks.ui.shares_chart.model

import androidx.annotation.StringRes
import com.solderex.stocks.R

enum class ChartType(@StringRes val labelResId: Int) {
    COUNT(R.string.shares),
    MARKET_VALUE(R.string.market_value),
    DAYS_GAIN(R.string.days_gain),
    DAYS_LOSS(R.string.days_loss),
    TOTAL_GAIN(R.string.total_gain),
    TOTAL_LOSS(R.string.total_loss),
    REALIZED_GAIN(R.string.realized_gain),
    REALIZED_LOSS(R.string.realized_loss)
}
