/*
 * Holds the list of News results inside a NewsResponse.
 */
package com.solderex.stocks.api.yahoo.response.news

data class Items(
    val result: List<News>?
)
