/*
 * Exposes all stored portfolios as LiveData from the Room DAO and writes back a new order when the
 * list is rearranged.
 */
package com.solderex.stocks.ui.manage_portfolios

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.repository.room.DaoProvider

class ManagePortfoliosViewModel(private val roomRepository: DaoProvider) : BaseViewModel(), LifecycleObserver {

    val portfolios: LiveData<List<Portfolio>> = roomRepository.portfolioDao.observeAll()

    fun savePortfolios(portfolios: List<Portfolio>) {
        // Increasing timestamps keep the list order as the sort order
        var timestamp = System.currentTimeMillis()
        // For example, three portfolios saved at time T get sort orders T, T+1 and T+2, in list
        // order.
        portfolios.forEach { it.sortOrder = timestamp++ }
        roomRepository.portfolioDao.updateAll(portfolios)
    }
}
