/*
 * Exposes one stock's shares as live data from the share DAO and deletes them, either singly or
 * all for that stock. The stock is read from the constructor bundle, and a currency is looked up
 * only when its quote has a normalized currency.
 */
package com.solderex.stocks.ui.shares

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.model.Currency
import com.solderex.stocks.model.Share
import com.solderex.stocks.model.Stock
import com.solderex.stocks.repository.room.DaoProvider

class SharesViewModel(
    private val room: DaoProvider,
    private val resources: DataProvider,
    args: Bundle
) : BaseViewModel(), LifecycleObserver {

    /**
     * Throws if the bundle has no stock extra.
     */
    val stock = args.getParcelable<Stock>(SharesActivity.EXTRA_STOCK)!!
    val shares: LiveData<List<Share>> = room.shareDao.observeByStockId(stock.id)

    val currency: Currency? = stock.quote?.normalizedCurrency?.let {
        resources.getCurrency(it)
    }

    fun removeShare(share: Share) {
        room.shareDao.deleteById(share.id)
    }

    fun removeShares() {
        room.shareDao.deleteByStockId(stock.id)
    }

    override fun onCleared() {
        // Nothing to release
    }
}
