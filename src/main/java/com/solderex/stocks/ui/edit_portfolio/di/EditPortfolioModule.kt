/*
 * Supplies the edit screen's graph from the activity it wraps: the shared factory as
 * ViewModelProvider.Factory, EditPortfolioViewModel bound as ViewModel, and the intent extras as
 * the Bundle given to the ViewModel's constructor.
 */
package com.solderex.stocks.ui.edit_portfolio.di

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.edit_portfolio.EditPortfolioActivity
import com.solderex.stocks.ui.edit_portfolio.EditPortfolioViewModel
import dagger.Module
import dagger.Provides

@Module
class EditPortfolioModule(private val activity: EditPortfolioActivity) {

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }

    @Provides
    fun provideViewModelStoreOwner(viewModel: EditPortfolioViewModel): ViewModel {
        return viewModel
    }

    @Provides
    fun getExtras(): Bundle {
        // Throws if the activity was started without extras, and the ViewModel then also needs a
        // portfolio under its key.
        return activity.intent.extras!!
    }

}
