/*
 * Dagger module that binds the shared ViewModelProviderFactory to ViewModelProvider.Factory and an
 * injected AlertsViewModel to plain ViewModel, so consumers depend only on the framework types.
 */
package com.solderex.stocks.ui.alerts.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.alerts.AlertsViewModel
import dagger.Module
import dagger.Provides

@Module
class AlertsModule {

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory = factory

    @Provides
    fun provideAlertsViewModel(viewModel: AlertsViewModel): ViewModel = viewModel
}
