/*
 * Holds a copy of the stock taken from the arguments Bundle and saves name changes to it through
 * the stock DAO.
 */
package com.solderex.stocks.ui.common.dialog.stock_name

import android.os.Bundle
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.model.Stock
import com.solderex.stocks.repository.room.DaoProvider
import javax.inject.Inject

class StockNameViewModel @Inject constructor(
        private val roomRepository: DaoProvider,
        args: Bundle) : BaseViewModel() {

    val stock: Stock = args.getParcelable<Stock>("ARG_STOCK")!!.copy()

    /**
     * A null name clears the custom name before the copy is written back.
     */
    fun updateName(name: String?) {
        stock.name = name
        roomRepository.stockDao.update(stock)
    }
}
