/*
 * Dagger module that supplies the search screen's dependencies: it exposes the shared
 * ViewModelProviderFactory as the generic factory, SearchViewModel as a plain ViewModel, and the
 * extras of the SearchActivity it was built with.
 */
package com.solderex.stocks.ui.search.di

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.search.SearchActivity
import com.solderex.stocks.ui.search.SearchViewModel
import dagger.Module
import dagger.Provides

@Module
class SearchModule(private val activity: SearchActivity) {

    @Provides
    fun provideViewModelFactory(viewModelFactory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return viewModelFactory
    }

    @Provides
    fun provideViewModel(viewModel: SearchViewModel): ViewModel {
        return viewModel
    }

    @Provides
    fun provideExtras(): Bundle {
        // Throws if the activity was started without extras.
        return activity.intent.extras!!
    }
}
