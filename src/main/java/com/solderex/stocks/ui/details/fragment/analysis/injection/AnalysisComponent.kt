/*
 * Dagger subcomponent that injects AnalysisFragment from AnalysisModule's bindings; the builder
 * takes the module instance, which wraps the fragment, before build.
 */
package com.solderex.stocks.ui.details.fragment.analysis.injection

import com.solderex.stocks.ui.details.fragment.analysis.AnalysisFragment
import dagger.Subcomponent

@Subcomponent(modules = [AnalysisModule::class])
interface AnalysisComponent {

    fun inject(fragment: AnalysisFragment)

    @Subcomponent.Builder
    interface AnalysisComponentBuilder {
        fun module(module: AnalysisModule): AnalysisComponentBuilder
        fun build(): AnalysisComponent
    }

}
