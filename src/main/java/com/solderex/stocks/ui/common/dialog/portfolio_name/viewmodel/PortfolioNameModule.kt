/*
 * Dagger module for the portfolio-name dialog that binds the shared factory and
 * PortfolioNameViewModel to their base types and exposes the dialog's argument Bundle for
 * injection.
 */
package com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.common.dialog.portfolio_name.PortfolioNameDialog
import com.solderex.stocks.ui.common.dialog.portfolio_name.PortfolioNameViewModel
import dagger.Module
import dagger.Provides

@Module
class PortfolioNameModule constructor(private val fragment: PortfolioNameDialog) {

    /**
     * The dialog must have its arguments set before this is provided, otherwise the !! throws a
     * NullPointerException.
     */
    @Provides
    fun getArguments(): Bundle = fragment.arguments!!

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory = factory

    @Provides
    fun provideViewModel(viewModel: PortfolioNameViewModel): ViewModel = viewModel
}
