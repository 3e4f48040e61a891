/*
 * Dagger subcomponent that injects a DividendsFragment from DividendsModule's bindings; the module
 * must be passed to the builder before build() is called.
 */
package com.solderex.stocks.ui.details.fragment.dividends.module

import com.solderex.stocks.ui.details.fragment.dividends.DividendsFragment
import dagger.Subcomponent

@Subcomponent(modules = [DividendsModule::class])
interface DividendsComponent {

    fun inject(dividendsFragment: DividendsFragment)

    @Subcomponent.Builder
    interface Builder {
        fun module(module: DividendsModule): Builder
        fun build(): DividendsComponent
    }
}
