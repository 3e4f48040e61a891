/*
 * Dagger subcomponent that injects DetailsActivity using DetailsModule, whose instance must reach
 * the builder before build because it wraps the activity.
 */
package com.solderex.stocks.ui.details.injection

import com.solderex.stocks.ui.details.DetailsActivity
import dagger.Subcomponent

@Subcomponent(modules = [DetailsModule::class])
interface DetailsComponent {

    fun inject(activity: DetailsActivity)

    @Subcomponent.Builder
    interface DetailsComponentBuilder {
        fun module(module: DetailsModule): DetailsComponentBuilder
        fun build(): DetailsComponent
    }

}
