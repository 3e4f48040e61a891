/*
 * Supplies a StockIconDialog's dependencies to Dagger: its argument Bundle, the shared view model
 * factory bound as ViewModelProvider.Factory, and StockIconViewModel bound as the plain ViewModel
 * type.
 */
package com.solderex.stocks.ui.common.dialog.stock_icon.providers

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.common.dialog.stock_icon.StockIconDialog
import com.solderex.stocks.ui.common.dialog.stock_icon.StockIconViewModel
import dagger.Module
import dagger.Provides

@Module
class StockIconModule(private val fragment: StockIconDialog) {

    @Provides
    fun provideArgs(): Bundle {
        // Throws if the dialog has no arguments, so they must be set before the subcomponent
        // injects it.
        return fragment.arguments!!
    }

    @Provides
    fun provideViewModelFactory(viewModelFactory: ViewModelProviderFactory):
            ViewModelProvider.Factory {
        return viewModelFactory
    }

    @Provides
    fun provideViewModel(viewModel: StockIconViewModel):
            ViewModel {
        return viewModel
    }
}
