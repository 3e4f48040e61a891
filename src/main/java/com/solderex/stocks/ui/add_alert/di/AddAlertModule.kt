/*
 * Dagger module for the alert screen: it supplies the extras of the intent that launched the
 * activity, and binds the shared view-model factory and AddAlertViewModel to their framework
 * supertypes.
 */
package com.solderex.stocks.ui.add_alert.di

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.add_alert.AddAlertActivity
import com.solderex.stocks.ui.add_alert.AddAlertViewModel
import dagger.Module
import dagger.Provides

@Module
class AddAlertModule(private val activity: AddAlertActivity) {
    @Provides
    fun providesExtras(): Bundle = activity.intent.extras!!

    @Provides
    fun providesViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory =
        factory

    @Provides
    fun providesViewModel(
        viewModel: AddAlertViewModel
    ): ViewModel = viewModel
}
