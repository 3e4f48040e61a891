/*
 * Dagger subcomponent that injects ConfigSettingsFragment using ConfigSettingsModule bindings. It
 * is created through the nested factory, which takes no arguments.
 */
package com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.di

import com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.ConfigSettingsFragment
import dagger.Subcomponent

@Subcomponent(modules = [ConfigSettingsModule::class])
interface ConfigSettingsComponent {
    fun inject(fragment: ConfigSettingsFragment)

    @Subcomponent.Factory
    interface ConfigSettingsComponentFactory {
        fun create(): ConfigSettingsComponent
    }
}
