/*
 * ViewModel whose portfolios field holds the LiveData returned by portfolioDao.observeAll(),
 * obtained once at construction and shared by every observer.
 */
package com.solderex.stocks.ui.main.fragment.portfolios

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.repository.room.DaoProvider
import javax.inject.Inject

class PortfoliosViewModel
@Inject constructor(room: DaoProvider) :
    BaseViewModel(), LifecycleObserver {

    val portfolios: LiveData<List<Portfolio>> = room.portfolioDao.observeAll()
}
