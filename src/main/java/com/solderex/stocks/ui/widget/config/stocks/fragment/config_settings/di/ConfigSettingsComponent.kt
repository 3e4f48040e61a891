package com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.di

import com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.ConfigSettingsFragment
import dagger.Component

/**
 * Fills ConfigSettingsFragment's injected fields from ConfigSettingsModule alone.
 */
@Component(modules = [ConfigSettingsModule::class])
interface ConfigSettingsComponent {
    fun inject(fragment: ConfigSettingsFragment)

    @Component.Factory
    interface ConfigSettingsComponentFactory {
        // Has no parameters; nothing is passed in from a parent graph.
        fun create(): ConfigSettingsComponent
    }
}
