/*
 * Carries the deleted portfolio to EventBus subscribers, with a shorter toString label.
 */
package com.solderex.stocks.ui.common.dialog.delete_portfolio.event

import com.solderex.stocks.model.Portfolio

data class DeletePortfolioEvent(val portfolio: Portfolio) {

    override fun toString() = "DeletePortfolio(portfolio=$portfolio)"
}
