/*
 * Supplies the news screen's dependencies from the fragment it wraps: the NewsCategory from the
 * fragment's arguments, and the injected factory and NewsViewModel under their general Factory and
 * ViewModel types.
 */
package com.solderex.stocks.ui.common.fragment.news.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderex.stocks.viewmodel.ViewModelProviderFactory
import com.solderex.stocks.ui.common.fragment.news.NewsCategory
import com.solderex.stocks.ui.common.fragment.news.NewsFragment
import com.solderex.stocks.ui.common.fragment.news.NewsViewModel
import dagger.Module
import dagger.Provides

@Module
class NewsModule(private val fragment: NewsFragment) {

    @Provides
    fun provideCategory(): NewsCategory {
        // Both !! throw if the fragment has no arguments or no "ARG_CATEGORY" parcelable, so these
        // must be set before injection.
        return fragment.arguments!!.getParcelable<NewsCategory>("ARG_CATEGORY")!!
    }

    @Provides
    fun provideViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory {
        return factory
    }

    @Provides
    fun provideViewModel(viewModel: NewsViewModel): ViewModel {
        return viewModel
    }
}
