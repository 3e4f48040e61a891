/*
 * Packs the data provider's current symbol catalog and symbol index into one Data value, read once
 * at construction. Observers therefore receive both together in a single emission. Later provider
 * changes are not forwarded.
 */
package com.solderex.stocks.ui.main.fragment.news_categories

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.catalog.SymbolCatalog
import com.solderex.stocks.catalog.SymbolIndex

class NewsCategoriesViewModel(resources: DataProvider) : BaseViewModel(), LifecycleObserver {

    val categories = MutableLiveData<Data>()

    init {
        categories.value = Data(
            resources.symbolCatalog.value,
            resources.symbolIndex.value,
        )
    }

    data class Data(
        val msnQueries: SymbolCatalog,
        val urls: SymbolIndex,
    )
}
