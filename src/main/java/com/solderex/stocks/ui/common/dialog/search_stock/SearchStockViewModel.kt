/*
 * Holds the stocks shown by the stock search dialog and posts picked stocks as SearchStockEvent on
 * the EventBus.
 */
package com.solderex.stocks.ui.common.dialog.search_stock

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.model.Stock
import com.solderex.stocks.ui.common.dialog.search_stock.event.SearchStockEvent
import org.greenrobot.eventbus.EventBus

class SearchStockViewModel(private val eventBus: EventBus, args: Bundle) : BaseViewModel() {

    val stocks = MutableLiveData<List<Stock>>()

    init {
        // Uses the same "ARG_STOCKS" key that SearchStockDialog.newInstance writes.
        stocks.value = args.getParcelableArrayList("ARG_STOCKS")
    }

    fun addStock(stock: Stock) {
        eventBus.post(SearchStockEvent(listOf(stock)))
    }

    /**
     * Copies the current list, so observers receive a new list instance. remove drops the first
     * stock equal to the one given.
     */
    fun removeStock(stock: Stock) {
        val stocks = ArrayList<Stock>(this.stocks.value!!)
        stocks.remove(stock)
        this.stocks.value = stocks
    }

    /**
     * Posts whatever is still listed. After removals in multi-add mode, this is only the stocks
     * not yet added one by one.
     */
    fun submitStocks() {
        eventBus.post(SearchStockEvent(stocks.value!!))
    }
}
