/*
 * Dagger module built around one NewsReaderActivity. It supplies that activity's launch extras,
 * and it binds the concrete view model factory and NewsReaderViewModel to their framework
 * supertypes so they can be injected.
 */
package com.solderex.stocks.ui.news_reader.di

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.news_reader.NewsReaderActivity
import com.solderex.stocks.ui.news_reader.NewsReaderViewModel
import dagger.Module
import dagger.Provides

@Module
class NewsReaderModule(private val activity: NewsReaderActivity) {

    @Provides
    fun getIntentExtras(): Bundle {
        // The !! throws if the activity was started without extras, so injection fails whenever
        // something asks for this Bundle.
        return activity.intent.extras!!
    }

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }

    @Provides
    fun provideViewModel(viewModel: NewsReaderViewModel): ViewModel {
        return viewModel
    }
}
