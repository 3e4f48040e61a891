/*
 * Dagger subcomponent that CryptosFragment.onCreate builds with a CryptosFragmentModule and then
 * uses to fill the fragment's @Inject fields.
 */
package com.solderex.stocks.ui.common.fragment.cryptos.di

import com.solderex.stocks.ui.common.fragment.cryptos.CryptosFragment
import dagger.Subcomponent

@Subcomponent(modules = [CryptosFragmentModule::class])
interface CryptosFragmentComponent {
    @Subcomponent.Builder
    interface Builder {
        fun module(module: CryptosFragmentModule): Builder
        fun build(): CryptosFragmentComponent
    }

    fun inject(fragment: CryptosFragment)
}
