/*
 * Declares a Dagger subcomponent, built through its argument-free factory, that injects
 * dependencies into the stock pair widget configuration activity.
 */
package com.solderex.stocks.ui.widget.config.stock_pair.di

import com.solderex.stocks.ui.widget.config.stock_pair.StockPairWidgetConfigActivity
import dagger.Subcomponent

@Subcomponent
interface StockPairWidgetConfigInjector {
    fun inject(activity: StockPairWidgetConfigActivity)

    @Subcomponent.Factory
    interface Factory {
        fun create(): StockPairWidgetConfigInjector
    }
}
