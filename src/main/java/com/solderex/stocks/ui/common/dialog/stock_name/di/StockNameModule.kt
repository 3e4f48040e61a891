/*
 * Provides the rename dialog's arguments Bundle, which StockNameViewModel reads its stock from,
 * and binds ViewModelProviderFactory and StockNameViewModel to their framework supertypes.
 */
package com.solderex.stocks.ui.common.dialog.stock_name.di

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.common.dialog.stock_name.StockNameDialog
import com.solderex.stocks.ui.common.dialog.stock_name.StockNameViewModel
import dagger.Module
import dagger.Provides

@Module
class StockNameModule constructor(private val fragment: StockNameDialog) {

    @Provides
    fun provideArgs(): Bundle {
        // Throws NullPointerException unless arguments were set, as newInstance does.
        return fragment.arguments!!
    }

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }

    @Provides
    fun provideViewModel(viewModel: StockNameViewModel): ViewModel {
        return viewModel
    }
}
