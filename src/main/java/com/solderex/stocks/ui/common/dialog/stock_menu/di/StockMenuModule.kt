/*
 * Supplies the stock menu dialog's graph with the fragment's arguments Bundle, and binds
 * ViewModelProviderFactory and StockMenuViewModel to their framework supertypes
 * ViewModelProvider.Factory and ViewModel.
 */
package com.solderex.stocks.ui.common.dialog.stock_menu.di

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.common.dialog.stock_menu.StockMenuDialog
import com.solderex.stocks.ui.common.dialog.stock_menu.StockMenuViewModel
import dagger.Module
import dagger.Provides

@Module
class StockMenuModule constructor(private val fragment: StockMenuDialog) {

    @Provides
    fun provideArgs(): Bundle {
        // Throws NullPointerException when the dialog was created without arguments.
        return fragment.arguments!!
    }

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }

    @Provides
    fun provideViewModel(viewModel: StockMenuViewModel): ViewModel {
        return viewModel
    }
}
