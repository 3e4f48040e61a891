/*
 * Event that pairs a chosen currency with a string tag.
 */
package com.solderex.stocks.ui.common.dialog.search_currency.event

import com.solderex.stocks.model.Currency

data class SearchCurrencyEvent(val tag: String, val currency: Currency)
