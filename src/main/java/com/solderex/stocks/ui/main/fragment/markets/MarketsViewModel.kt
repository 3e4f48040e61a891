/*
 * Exposes the data provider's market map, read once when the view model is built; later changes to
 * the provider's map are not forwarded.
 */
package com.solderex.stocks.ui.main.fragment.markets

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.model.Market

class MarketsViewModel(resources: DataProvider) : BaseViewModel(), LifecycleObserver {

    val markets = MutableLiveData<Map<String, Market>>()

    init {
        markets.value = resources.markets.value
    }
}
