/*
 * Lists market regions, and each one gets its top stocks from the app-wide resources repository
 * through the App singleton.
 */
package com.solderex.stocks.model

import com.solderex.stocks.App
import com.solderex.stocks.R

enum class Region(private val topSymbolsRes: Int) {
    US(R.array.symbols_us_top),
    EU(R.array.symbols_eu_top),
    ASIA(R.array.symbols_asia_top),
    HK(0);

    /**
     * HK has no case of its own, so it falls back to the US list.
     */
    val topStocks: Array<Stock>
        get() = when (this) {
            US -> App.instance.component.resourcesRepository.usTopStocks.value
            EU -> App.instance.component.resourcesRepository.euTopStocks.value
            ASIA -> App.instance.component.resourcesRepository.asiaTopStocks.value
            else -> App.instance.component.resourcesRepository.usTopStocks.value
        }
}
