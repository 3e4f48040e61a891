/*
 * Supplies the dialog's argument bundle to Dagger so AddStockViewModel can receive it through its
 * constructor. It also binds the shared factory and that view model to their generic types.
 */
package com.solderex.stocks.ui.common.dialog.add_stock.di

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.common.dialog.add_stock.AddStockDialog
import com.solderex.stocks.ui.common.dialog.add_stock.AddStockViewModel
import dagger.Module
import dagger.Provides

@Module
class AddStockModule(private val fragment: AddStockDialog) {

    @Provides
    fun getArguments(): Bundle {
        return fragment.arguments!!
    }

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }

    @Provides
    fun provideViewModel(viewModel: AddStockViewModel): ViewModel {
        return viewModel
    }
}
