/*
 * Dagger subcomponent that injects AddShareActivity from AddShareModule; its builder needs the
 * module before build().
 */
package com.solderex.stocks.ui.add_share.di

import com.solderex.stocks.ui.add_share.AddShareActivity
import dagger.Subcomponent

@Subcomponent(modules = [AddShareModule::class])
interface AddShareComponent {

    @Subcomponent.Builder
    interface Builder {
        fun module(module: AddShareModule): Builder
        fun build(): AddShareComponent
    }

    fun inject(activity: AddShareActivity)
}
