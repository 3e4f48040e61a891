/*
 * Builds a Portfolio from the given name and stores it through the portfolio DAO.
 */
package com.solderex.stocks.ui.common.dialog.portfolio_name

import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.repository.room.DaoProvider
import javax.inject.Inject

class AddPortfolioViewModel @Inject constructor(
    private val roomRepository: DaoProvider
) : BaseViewModel() {

    fun addPortfolio(name: String) {
        // Both id and sortOrder come from the clock, which is read twice, so they can differ by a
        // millisecond; a portfolio created later gets larger values for both.
        val portfolio = Portfolio(
            id = System.currentTimeMillis(),
            name = name,
            sortOrder = System.currentTimeMillis()
        )
        roomRepository.portfolioDao.insert(portfolio)
    }

}
