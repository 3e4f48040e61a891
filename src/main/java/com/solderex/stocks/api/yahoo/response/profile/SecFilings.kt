/*
 * Holds the filing list for one Result, alongside a maxAge number.
 */
package com.solderex.stocks.api.yahoo.response.profile

data class SecFilings(
    val filings: List<Filing>?,
    val maxAge: Int?
)
