/*
 * Dagger subcomponent that takes a NewsReaderModule through its builder and fills a
 * NewsReaderActivity's injected fields from that module's bindings.
 */
package com.solderex.stocks.ui.news_reader.di

import com.solderex.stocks.ui.news_reader.NewsReaderActivity
import dagger.Subcomponent

@Subcomponent(modules = [NewsReaderModule::class])
interface NewsReaderComponent {
    @Subcomponent.Builder
    interface Builder {
        fun setModule(module: NewsReaderModule): Builder
        fun build(): NewsReaderComponent
    }

    fun inject(activity: NewsReaderActivity)
}
