/*
 * Holds the same nine category arrays as SymbolCatalog, as a separate type with no behavior of its
 * own.
 */
package com.solderex.stocks.catalog

class SymbolIndex(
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
