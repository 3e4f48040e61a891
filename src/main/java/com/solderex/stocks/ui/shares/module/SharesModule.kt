/*
 * Supplies the shares screen's Dagger bindings: the launching intent's extras as the Bundle, plus
 * the shared factory and SharesViewModel under their generic framework types.
 */
package com.solderex.stocks.ui.shares.module

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.shares.SharesActivity
import com.solderex.stocks.ui.shares.SharesViewModel
import dagger.Module
import dagger.Provides

@Module
class SharesModule(private val activity: SharesActivity) {

    @Provides
    fun provideArguments(): Bundle {
        // Throws when the activity was started without extras.
        return activity.intent.extras!!
    }

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory):
            ViewModelProvider.Factory = factory

    @Provides
    fun provideViewModel(viewModel: SharesViewModel):
            ViewModel = viewModel
}
