/*
 * Dagger module that binds the generic ViewModelProvider.Factory to ViewModelProviderFactory,
 * handing back the injected instance unchanged.
 */
package com.solderex.stocks.ui.main.fragment.news_categories.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.main.fragment.news_categories.NewsCategoriesViewModel
import dagger.Module
import dagger.Provides

@Module
class NewsCategoriesModule {

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }

    /**
     * Inside this module's graph, a request for the plain ViewModel type receives
     * NewsCategoriesViewModel.
     */
    @Provides
    fun provideViewModel(viewModel: NewsCategoriesViewModel): ViewModel {
        return viewModel
    }
}
