/*
 * Holds the portfolio to delete, read once from the fragment arguments, and removes it through the
 * DAO provider. When the DAO call returns, it posts a DeletePortfolioEvent on the default EventBus
 * carrying that same portfolio.
 */
package com.solderex.stocks.ui.common.dialog.delete_portfolio

import android.os.Bundle
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.repository.room.DaoProvider
import com.solderex.stocks.ui.common.dialog.delete_portfolio.event.DeletePortfolioEvent
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class DeletePortfolioViewModel @Inject constructor(
        private val room: DaoProvider,
        args: Bundle
) : BaseViewModel() {

    companion object {
        const val ARG_PORTFOLIO = "ARG_PORTFOLIO"
    }

    /**
     * Taken as a copy at construction, and a missing argument throws a NullPointerException here.
     */
    val portfolio: Portfolio = args.getParcelable<Portfolio>(ARG_PORTFOLIO)!!.copy()

    fun deletePortfolio() {
        // Listeners are notified only after the portfolio, its stocks and their shares are deleted.
        room.portfolioDao.deleteWithStocks(portfolio)
        EventBus.getDefault().post(DeletePortfolioEvent(portfolio))
    }
}
