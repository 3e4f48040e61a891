/*
 * A currency's code, symbol and name, tied to a country code.
 */
package com.solderex.stocks.model

data class Currency(val code: String, val symbol: String, val name: String, val countryCode: String)
