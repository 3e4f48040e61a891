/*
 * Supplies the Dagger bindings for one search-stock dialog: its view model bound as a plain
 * ViewModel, the factory bound as ViewModelProvider.Factory, and the dialog's argument bundle.
 */
package com.solderex.stocks.ui.common.dialog.search_stock.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.common.dialog.search_stock.SearchStockDialog
import com.solderex.stocks.ui.common.dialog.search_stock.SearchStockViewModel
import dagger.Module
import dagger.Provides

@Module
class SearchStockModule(private val fragment: SearchStockDialog) {

    @Provides
    fun provideViewModel(viewModel: SearchStockViewModel): ViewModel {
        return viewModel
    }

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }

    @Provides
    fun provideArguments(): Bundle {
        // Throws if the dialog has no arguments, so they must be set before injection.
        return fragment.arguments!!
    }
}
