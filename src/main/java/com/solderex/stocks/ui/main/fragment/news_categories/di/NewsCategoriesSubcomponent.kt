/*
 * Dagger subcomponent that installs NewsCategoriesModule: build() creates it through its Builder,
 * and inject() then fills a NewsCategoriesFragment's @Inject fields.
 */
package com.solderex.stocks.ui.main.fragment.news_categories.di

import com.solderex.stocks.ui.main.fragment.news_categories.NewsCategoriesFragment
import dagger.Subcomponent

@Subcomponent(modules = [NewsCategoriesModule::class])
interface NewsCategoriesSubcomponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): NewsCategoriesSubcomponent
    }

    fun inject(target: NewsCategoriesFragment)
}
