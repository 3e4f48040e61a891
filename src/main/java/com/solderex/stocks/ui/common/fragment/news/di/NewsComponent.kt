/*
 * Dagger subcomponent that injects a NewsFragment. Its builder must be given a NewsModule, which
 * carries the fragment, before build is called.
 */
package com.solderex.stocks.ui.common.fragment.news.di

import com.solderex.stocks.ui.common.fragment.news.NewsFragment
import dagger.Subcomponent

@Subcomponent(modules = [NewsModule::class])
interface NewsComponent {

    fun inject(fragment: NewsFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): NewsComponent
        fun newsModule(module: NewsModule): Builder
    }
}
