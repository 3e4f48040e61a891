/*
 * Dagger module for the add-portfolio dialog that binds the shared ViewModelProviderFactory as the
 * ViewModelProvider.Factory and AddPortfolioViewModel as the generic ViewModel, so injection sites
 * that ask for these base types receive them.
 */
package com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.common.dialog.portfolio_name.AddPortfolioDialog
import com.solderex.stocks.ui.common.dialog.portfolio_name.AddPortfolioViewModel
import dagger.Module
import dagger.Provides

@Module
class AddPortfolioModule constructor(fragment: AddPortfolioDialog) {

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory = factory

    @Provides
    fun provideViewModel(viewModel: AddPortfolioViewModel): ViewModel = viewModel
}
