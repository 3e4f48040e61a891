/*
 * Holds a copy of the dialog's stock and the portfolio list, both read once at construction. It
 * writes the stock into a chosen portfolio, either as a new record with duplicated shares or by
 * reassigning the existing record.
 */
package com.solderex.stocks.ui.common.dialog.add_stock

import android.os.Bundle
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Stock
import com.solderex.stocks.repository.room.DaoProvider
import javax.inject.Inject

class AddStockViewModel @Inject constructor(
    private val room: DaoProvider,
    args: Bundle
) : BaseViewModel() {

    private val stock: Stock = (args.getParcelable<Stock>(AddStockDialog.ARG_STOCK)!!).copy()
    val portfolios: List<Portfolio> = room.portfolioDao.getAll()

    /**
     * Ids come from the clock. Shares get consecutive ids starting at the current millisecond, so
     * three shares at time 1000 get ids 1000, 1001 and 1002, each pointing at the new stock id.
     */
    fun addToPortfolio(portfolioIndex: Int) {
        stock.id = System.currentTimeMillis()
        stock.portfolioId = portfolios[portfolioIndex].id
        stock.sortOrder = System.currentTimeMillis()
        room.stockDao.insert(stock)

        var shareId = System.currentTimeMillis()
        stock.shares?.forEach {
            room.shareDao.insert(it.copy(id = shareId, stockId = stock.id))
            shareId++
        }
    }

    /**
     * The stock keeps its id, so the update targets the existing row. The stock also gets a fresh
     * sortOrder timestamp along with its new portfolio.
     */
    fun moveToPortfolio(portfolioIndex: Int) {
        stock.portfolioId = portfolios[portfolioIndex].id
        stock.sortOrder = System.currentTimeMillis()
        room.stockDao.update(stock)
    }

}
