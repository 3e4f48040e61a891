/*
 * Holds the stock given to the icon dialog and saves icon changes for it through the Room stock
 * DAO.
 */
package com.solderex.stocks.ui.common.dialog.stock_icon

import android.os.Bundle
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.model.Stock
import com.solderex.stocks.repository.room.DaoProvider

class StockIconViewModel(
    private val roomRepository: DaoProvider,
    resourcesRepository: DataProvider,
    args: Bundle
) : BaseViewModel() {

    /**
     * Throws if the arguments lack a stock under ARG_STOCK.
     */
    private val stock = args.getParcelable<Stock>(StockIconDialog.ARG_STOCK)!!.copy()

    /**
     * Icons
     */

    val icons = resourcesRepository.iconNames

    /**
     * Icon
     */

    fun updateIcon(icon: String?) {
        // A null icon clears the custom choice.
        stock.icon = icon
        roomRepository.stockDao.update(stock)
    }
}
