/*
 * Declares the source of catalog data: regional stock lists, countries, markets, currencies and
 * symbol groups, plus lookup of a currency by code and of a string by Int id.
 */
package com.solderex.stocks.catalog

import com.solderex.stocks.model.Country
import com.solderex.stocks.model.Currency
import com.solderex.stocks.model.Market
import com.solderex.stocks.model.Stock

interface DataProvider {
    /**
     * Lazy members are built on first access to value; iconNames and symbolNames are plain
     * properties.
     */
    val usTopStocks: Lazy<Array<Stock>>
    val iconNames: Array<String>
    val asiaTopStocks: Lazy<Array<Stock>>
    val euTopStocks: Lazy<Array<Stock>>
    val countries: Lazy<Map<String, Country>>
    val cryptoMarket: Lazy<Market>
    val markets: Lazy<LinkedHashMap<String, Market>>
    val currencyMap: Lazy<LinkedHashMap<String, Currency>>
    val symbolNames: HashMap<String, String>
    val symbolCatalog: Lazy<SymbolCatalog>
    val symbolIndex: Lazy<SymbolIndex>
    fun getCurrency(code: String): Currency
    operator fun get(stringResId: Int): String
}
