/*
 * Dagger subcomponent that injects a FinancialsFragment; callers pass a FinancialsModule to its
 * Builder before calling build().
 */
package com.solderex.stocks.ui.details.fragment.financials.di

import com.solderex.stocks.ui.details.fragment.financials.FinancialsFragment
import dagger.Subcomponent

@Subcomponent(modules = [FinancialsModule::class])
interface FinancialsComponent {

    fun inject(fragment: FinancialsFragment)

    @Subcomponent.Builder
    interface Builder {

        fun module(module: FinancialsModule): Builder

        fun build(): FinancialsComponent

    }
}
