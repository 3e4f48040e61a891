/*
 * Holds the portfolio being renamed and writes its new name through the DAO.
 */
package com.solderex.stocks.ui.common.dialog.portfolio_name

import android.os.Bundle
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.repository.room.DaoProvider
import javax.inject.Inject

class PortfolioNameViewModel @Inject constructor(
    private val roomRepository: DaoProvider,
    args: Bundle
) : BaseViewModel() {

    /**
     * Reads the portfolio that newInstance stored under the same key; !! throws if it is missing.
     * The copy keeps rename edits off the instance held in the arguments.
     */
    val portfolio = args.getParcelable<Portfolio>("ARG_PORTFOLIO")!!.copy()

    fun renamePortfolio(name: String) {
        portfolio.name = name
        roomRepository.portfolioDao.update(portfolio)
    }

}
