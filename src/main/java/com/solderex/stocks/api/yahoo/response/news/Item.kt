/*
 * One RSS item; Gson maps prefixed keys such as "media:content" onto plain property names.
 */
package com.solderex.stocks.api.yahoo.response.news

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must null-check each one; image is private and cannot be
 * read outside.
 */
data class Item(
    val title: String?,
    val link: String?,
    @SerializedName("feedburner:origLink")
    val origLink: String?,
    val pubDate: String?,
    val description: String?,
    val thumbnail: Thumbnail?,
    val enclosure: Enclosure?,
    private val image: String?,
    @SerializedName("media:content")
    val media: Media?
)
