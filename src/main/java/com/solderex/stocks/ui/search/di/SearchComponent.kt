/*
 * Dagger subcomponent that injects SearchActivity; its builder must receive a SearchModule before
 * build() creates the component.
 */
package com.solderex.stocks.ui.search.di

import com.solderex.stocks.ui.search.SearchActivity
import dagger.Subcomponent

@Subcomponent(modules = [SearchModule::class])
interface SearchComponent {

    fun inject(activity: SearchActivity)

    @Subcomponent.Builder
    interface Builder {
        fun module(module: SearchModule): Builder
        fun build(): SearchComponent
    }
}
