/*
 * Holds the URL of an RSS item's "media:content" element.
 */
package com.solderex.stocks.api.yahoo.response.news

data class Media(
    val url: String?
)
