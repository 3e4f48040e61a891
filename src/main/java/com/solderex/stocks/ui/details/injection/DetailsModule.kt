/*
 * Provides DetailsActivity's bindings: the Bundle is the launching intent's extras, and
 * DetailsViewModel and ViewModelProviderFactory are bound to their general types.
 */
package com.solderex.stocks.ui.details.injection

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.details.DetailsActivity
import com.solderex.stocks.ui.details.DetailsViewModel
import dagger.Module
import dagger.Provides

@Module
class DetailsModule(private val activity: DetailsActivity) {

    @Provides
    fun provideArguments(): Bundle {
        // Throws NullPointerException when the intent carries no extras.
        return activity.intent.extras!!
    }

    @Provides
    fun provideFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }

    @Provides
    fun provideViewModel(viewModel: DetailsViewModel): ViewModel {
        return viewModel
    }

}
