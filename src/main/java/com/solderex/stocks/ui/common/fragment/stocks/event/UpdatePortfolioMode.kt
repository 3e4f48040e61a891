package com.solderex.stocks.ui.common.fragment.stocks.event

import com.solderex.stocks.ui.common.fragment.stocks.StockListType

/**
 * [UpdatePortfolioMode] event.
 *
 * @property mode new [StockListType] field mode.
 */
data class UpdatePortfolioMode(val mode: StockListType)
