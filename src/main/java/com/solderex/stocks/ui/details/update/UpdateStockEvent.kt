/*
 * Carries the stage of a stock update, the stock when there is one, and whether loading should
 * show.
 */
package com.solderex.stocks.ui.details.update

import com.solderex.stocks.model.Stock

data class UpdateStockEvent(
        val status: UpdateStatus,
        val stock: Stock?,
        val showLoading: Boolean
) {

    enum class UpdateStatus {
        START,
        SUCCESS,
        FAILED
    }

}
