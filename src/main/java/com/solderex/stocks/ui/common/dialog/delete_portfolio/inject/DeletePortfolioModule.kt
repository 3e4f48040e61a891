/*
 * Supplies the dialog's argument Bundle to the view model's constructor and binds the app's
 * ViewModelProviderFactory as the plain ViewModelProvider.Factory that the dialog injects.
 * provideViewModel also exposes DeletePortfolioViewModel under the generic ViewModel type.
 */
package com.solderex.stocks.ui.common.dialog.delete_portfolio.inject

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.common.dialog.delete_portfolio.DeletePortfolioDialog
import com.solderex.stocks.ui.common.dialog.delete_portfolio.DeletePortfolioViewModel
import dagger.Module
import dagger.Provides

@Module
class DeletePortfolioModule(private val fragment: DeletePortfolioDialog) {

    @Provides
    fun provideArguments(): Bundle = fragment.arguments!!

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory = factory

    @Provides
    fun provideViewModel(viewModel: DeletePortfolioViewModel): ViewModel {
        return viewModel
    }
}
