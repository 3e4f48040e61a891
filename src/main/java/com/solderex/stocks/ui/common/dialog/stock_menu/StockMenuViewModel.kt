/*
 * Holds the stock that a StockMenuDialog acts on, read from its argument Bundle, and deletes that
 * stock through the DAO provider's stock DAO.
 */
package com.solderex.stocks.ui.common.dialog.stock_menu

import android.os.Bundle
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.model.Stock
import com.solderex.stocks.repository.room.DaoProvider
import org.greenrobot.eventbus.EventBus

class StockMenuViewModel(
    private val roomRepository: DaoProvider,
    eventBus: EventBus,
    private val args: Bundle
) : BaseViewModel() {

    /**
     * Throws while the view model is being built if the Bundle has no Stock under ARG_STOCK.
     */
    val stock = args.getParcelable<Stock>(StockMenuDialog.ARG_STOCK)!!

    /**
     * Returns the Int that the DAO's delete call gives back.
     */
    fun deleteStock(): Int = roomRepository.stockDao.delete(stock)

}
