/*
 * Pairs a logo's nullable source with its nullable URL for Provider.
 */
package com.solderex.stocks.api.msn.response

data class Logo(
    val source: String?,
    val url: String?
)
