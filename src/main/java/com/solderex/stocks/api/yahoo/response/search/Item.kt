/*
 * One search hit, where every field is a nullable String.
 */
package com.solderex.stocks.api.yahoo.response.search

data class Item(
    val symbol: String?,
    val name: String?,
    val exch: String?,
    val type: String?,
    val exchDisp: String?,
    val typeDisp: String?
)
