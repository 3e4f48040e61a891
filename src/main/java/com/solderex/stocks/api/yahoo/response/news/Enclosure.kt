/*
 * Holds only the URL of an RSS item's enclosure.
 */
package com.solderex.stocks.api.yahoo.response.news

data class Enclosure(
    val url: String?
)
