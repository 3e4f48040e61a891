/*
 * Wraps the list of RSS items that sits inside an Rss.
 */
package com.solderex.stocks.api.yahoo.response.news

data class Channel(
    val item: List<Item>?
)
