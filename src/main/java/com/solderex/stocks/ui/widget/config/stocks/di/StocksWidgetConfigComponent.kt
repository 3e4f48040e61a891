/*
 * Dagger subcomponent that injects the dependencies of StocksWidgetConfigActivity from
 * StocksWidgetConfigModule bindings. A parent component builds it through the nested no-argument
 * factory.
 */
package com.solderex.stocks.ui.widget.config.stocks.di

import com.solderex.stocks.ui.widget.config.stocks.StocksWidgetConfigActivity
import dagger.Subcomponent

@Subcomponent(modules = [StocksWidgetConfigModule::class])
interface StocksWidgetConfigComponent {
    fun inject(activity: StocksWidgetConfigActivity)

    @Subcomponent.Factory
    interface StocksWidgetConfigComponentFactory {
        fun create(): StocksWidgetConfigComponent
    }
}
