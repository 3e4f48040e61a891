/*
 * A country with its currency; displayCode shows GB as UK and ERL as EU, and any other code
 * unchanged.
 */
package com.solderex.stocks.model

data class Country(val name: String, val code: String, val currency: String) {
    val displayCode: String
        get() = when (code) {
            "GB" -> "UK"
            "ERL" -> "EU"
            else -> code
        }
}
