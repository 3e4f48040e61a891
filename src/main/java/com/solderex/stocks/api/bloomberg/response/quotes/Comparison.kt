/*
 * Wraps a nullable list of Quote entries, any of which may be null.
 */
package com.solderex.stocks.api.bloomberg.response.quotes

data class Comparison(
    var fieldDataCollection: List<Quote?>?
)
