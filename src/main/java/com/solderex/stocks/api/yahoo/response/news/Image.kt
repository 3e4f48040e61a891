/*
 * An article image whose URL Gson reads from the JSON key "original_url".
 */
package com.solderex.stocks.api.yahoo.response.news

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("original_url")
    val originalUrl: String?
)
