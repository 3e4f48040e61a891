/*
 * Supplies the add-share graph. The activity's intent extras become the Bundle that
 * AddShareViewModel reads as its arguments. ViewModelProviderFactory and AddShareViewModel are
 * exposed under their general types. Each module instance is tied to one activity.
 */
package com.solderex.stocks.ui.add_share.di

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.add_share.AddShareActivity
import com.solderex.stocks.ui.add_share.AddShareViewModel
import dagger.Module
import dagger.Provides

@Module
class AddShareModule(private val activity: AddShareActivity) {

    /**
     * The !! throws when the activity was started without intent extras.
     */
    @Provides
    fun provideExtras(): Bundle = activity.intent.extras!!

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory = factory

    @Provides
    fun provideViewModel(viewModel: AddShareViewModel): ViewModel = viewModel
}
