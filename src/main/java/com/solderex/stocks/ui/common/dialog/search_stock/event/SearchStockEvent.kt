/*
 * Wraps a list of stocks as one value object passed as an event.
 */
package com.solderex.stocks.ui.common.dialog.search_stock.event

import com.solderex.stocks.model.Stock

data class SearchStockEvent(val stocks: List<Stock>)
