/*
 * Groups symbol strings into nine arrays, one per category from popular to politics; the class
 * only holds data.
 */
package com.solderex.stocks.catalog

class SymbolCatalog constructor(
    val popular: Array<String>,
    val stocks: Array<String>,
    val commodities: Array<String>,
    val currencies: Array<String>,
    val cryptos: Array<String>,
    val economy: Array<String>,
    val world: Array<String>,
    val technology: Array<String>,
    val politics: Array<String>
)
