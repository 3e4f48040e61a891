/*
 * Holds the channel of an RSS feed response.
 */
package com.solderex.stocks.api.yahoo.response.news

data class Rss(
    val channel: Channel?
)
