/*
 * Backs the add-or-edit trade screen. Construction reads the stock and an optional share id from
 * the arguments, then loads the stored share or builds a blank buy. It publishes that share
 * together with a separate Calendar for its trade time. The date and time setters change that
 * Calendar in place. saveShare merges the screen's values with the Calendar into a copy, which it
 * upserts and republishes. Room is called synchronously in construction, saving and deleting.
 */
package com.solderex.stocks.ui.add_share

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solderex.stocks.model.Share
import com.solderex.stocks.model.Stock
import com.solderex.stocks.repository.room.DaoProvider
import com.solderex.stocks.util.PerformanceCalculator
import java.util.Calendar

/**
 * Adds a trade to a stock or edits one. The arguments carry the stock ("EXTRA_STOCK", with its
 * current shares) and, when editing, the id of the share ("EXTRA_SHARE_ID").
 */
class AddShareViewModel(
    private val room: DaoProvider,
    args: Bundle
) : ViewModel(), LifecycleObserver {

    /**
     * The !! throws when the arguments carry no EXTRA_STOCK.
     */
    val stock: Stock = args.getParcelable(EXTRA_STOCK)!!

    /** Latest moment a trade may be dated. */
    val today: Calendar = Calendar.getInstance()

    val shareLiveData = MutableLiveData<Share>()

    /** Trade date and time of the share being edited. */
    val dateLiveData = MutableLiveData<Calendar>()

    /** True unless the arguments name a stored share. */
    val isNewShare: Boolean

    /**
     * Number of shares held in the stock (buys minus sells); the screen offers it as the count
     * when the trade is switched to a sell.
     */
    val heldQuantity: Double = PerformanceCalculator.getTotalQuantity(stock.shares.orEmpty())

    init {
        // -1 is the default for a missing id. An id whose row no longer exists also gives a new
        // share, because stored is then null.
        val shareId = args.getLong(EXTRA_SHARE_ID, -1)
        val stored = if (shareId == -1L) null else room.shareDao.getById(shareId)
        isNewShare = stored == null
        // A new share takes the current time in milliseconds as its id. It starts as a buy of zero
        // count at zero price, with a value commission, dated now.
        val share = stored ?: Share(
            id = System.currentTimeMillis(),
            stockId = stock.id,
            typeId = Share.Type.BUY.ordinal,
            count = 0.0,
            price = 0.0,
            tradeDate = today.timeInMillis,
            commission = 0.0,
            commissionId = Share.CommissionType.VALUE.ordinal
        )
        shareLiveData.value = share
        // A Calendar of its own rather than today, so date edits never move today.
        dateLiveData.value = Calendar.getInstance().apply { timeInMillis = share.tradeDate }
    }

    fun setDate(year: Int, month: Int, day: Int) {
        // month uses Calendar's zero-based numbering, and the hour and minute stay as they were.
        // Assigning the same instance back is what tells observers about the in-place change.
        val calendar = dateLiveData.value!!
        calendar.set(year, month, day)
        dateLiveData.value = calendar
    }

    fun setTime(hour: Int, minute: Int) {
        val calendar = dateLiveData.value!!
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        dateLiveData.value = calendar
    }

    fun saveShare(
        price: Double,
        count: Double,
        type: Share.Type,
        commission: Double,
        commissionType: Share.CommissionType
    ) {
        // The copy keeps the id and stock id, so saving an edited share overwrites its row instead
        // of adding one.
        val share = shareLiveData.value!!.copy(
            count = count,
            price = price,
            tradeDate = dateLiveData.value!!.timeInMillis,
            commission = commission
        )
        share.type = type
        share.commissionType = commissionType
        room.shareDao.upsert(share)
        // Republishing the saved copy means a later save from the same screen reuses that id.
        shareLiveData.value = share
    }

    fun deleteShare() {
        if (!isNewShare) {
            room.shareDao.deleteById(shareLiveData.value!!.id)
        }
    }

    companion object {
        const val EXTRA_STOCK = "EXTRA_STOCK"
        const val EXTRA_SHARE_ID = "EXTRA_SHARE_ID"
    }
}
