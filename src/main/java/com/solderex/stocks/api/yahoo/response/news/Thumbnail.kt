/*
 * Holds only the thumbnail URL of an RSS item.
 */
package com.solderex.stocks.api.yahoo.response.news

data class Thumbnail(
    val url: String?
)
