/*
 * View model that exposes the catalog's currencies as a list and reports a chosen currency by
 * posting a SearchCurrencyEvent with the caller's tag on the EventBus.
 */
package com.solderex.stocks.ui.common.dialog.search_currency

import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.model.Currency
import com.solderex.stocks.ui.common.dialog.search_currency.event.SearchCurrencyEvent
import org.greenrobot.eventbus.EventBus

class SearchCurrencyViewModel constructor(
    resources: DataProvider,
    private val eventBus: EventBus
) : BaseViewModel() {

    /**
     * The list is read once, at construction.
     */
    val currencies: List<Currency> = resources.currencyMap.value.values.toList()

    fun addCurrency(currency: Currency, tag: String) {
        eventBus.post(SearchCurrencyEvent(tag, currency))
    }
}
