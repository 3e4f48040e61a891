/*
 * Top-level RSS wrapper; items are reached through rss, then channel, then item.
 */
package com.solderex.stocks.api.yahoo.response.news

data class RssNewsResponse(
    val rss: Rss?
)
